package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that treats {@link #onSupportNavigateUp()} as a back press.
 */
public abstract class BaseBackActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returning true reports the call as handled after the back press.
        return true;
    }

}
