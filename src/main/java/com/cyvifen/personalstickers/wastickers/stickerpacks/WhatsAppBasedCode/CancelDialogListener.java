/*
 * Dialog button handler that only cancels the dialog it belongs to; showCreatePackDialog attaches
 * it to the Cancel button of the create-pack dialog.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final StickerPackListActivity activity;

    CancelDialogListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
