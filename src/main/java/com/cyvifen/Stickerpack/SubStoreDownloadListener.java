package com.cyvifen.Stickerpack;

import android.app.AlertDialog;
import android.net.Uri;

import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.DownloadStickerTask;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import java.io.File;

/**
 * selectedCategory is read when extraction finishes, not at construction, so a selection changed
 * mid-download names the pack.
 */
class SubStoreDownloadListener implements DownloadStickerTask.DownloadListener {
    final Sub_store.SubCategoryAdapter owner;
    final AlertDialog dialog;
    final ActionProcessButton button;

    SubStoreDownloadListener(final Sub_store.SubCategoryAdapter owner, final AlertDialog dialog,
                             final ActionProcessButton button) {
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
    }

    public void setLoading() {
    }

    public void onDownloadStart() {
        this.dialog.show();
    }

    public void onExtractDone() {
        this.button.setProgress(100);
        // No separator is added before "store/", so the base directory must end with "/".
        final Uri imageUri = Uri.fromFile(new File(StickerFiles.getExternalFilesDir() + "store/Stickers/" + owner.store.selectedCategory.getDownload() + "/preview.png"));
        final String name = owner.store.selectedCategory.getDownload();
        // The pack is added before the button is re-enabled and the dialog dismissed.
        owner.store.addStickerPack(name, imageUri);
        this.button.setEnabled(true);
        this.dialog.dismiss();
    }
}
