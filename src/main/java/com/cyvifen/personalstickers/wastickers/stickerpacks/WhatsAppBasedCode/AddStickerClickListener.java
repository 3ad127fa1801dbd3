/*
 * Holds the list activity and, on any click of the view it is set on, asks it to show the
 * create-pack dialog.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.View;

/**
 * The add button opens the create-pack dialog.
 */
class AddStickerClickListener implements View.OnClickListener {
    final StickerPackListActivity activity;

    AddStickerClickListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCreatePackDialog();
    }
}
