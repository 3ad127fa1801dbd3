/*
 * Dialog button handler that asks again for write access to external storage with request code 1,
 * the code onRequestPermissionsResult checks, so a further denial shows the notice dialog again.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    final StickerPackListActivity activity;

    StoragePermissionListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
