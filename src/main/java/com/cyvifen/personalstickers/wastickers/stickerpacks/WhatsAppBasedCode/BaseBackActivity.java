package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import androidx.appcompat.app.m;

/**
 * Base activity that treats {@link #i()} as a back press.
 */
public abstract class BaseBackActivity extends m {

    @Override
    public boolean i() {
        onBackPressed();
        // Returning true reports the call as handled after the back press.
        return true;
    }

}
