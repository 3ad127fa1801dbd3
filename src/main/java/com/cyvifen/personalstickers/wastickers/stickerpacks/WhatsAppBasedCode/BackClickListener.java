/*
 * Click handler that sends any click on its view to the given StickerPackListActivity's
 * onBackPressed, so an on-screen image acts as the back key.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final StickerPackListActivity activity;

    BackClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
