/*
 * Completes a download started from the sub-store adapter. When extraction finishes, it marks the
 * button at full progress and points a URI at the pack's preview.png under the external files
 * directory. It then registers the pack through the store, enables the button again and dismisses
 * the dialog.
 */
package com.cyvifen.Stickerpack;

import android.app.AlertDialog;
import android.net.Uri;

import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.DownloadStickerTask;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import app.model.AppInfo;

import java.io.File;

/**
 * The item is fixed at construction, so a selection changed mid-download does not rename the pack.
 */
class SubStoreDownloadListener implements DownloadStickerTask.DownloadListener {
    final Sub_store.SubCategoryAdapter owner;
    final AlertDialog dialog;
    final ActionProcessButton button;
    final AppInfo sticker;

    SubStoreDownloadListener(final Sub_store.SubCategoryAdapter owner, final AlertDialog dialog,
                             final ActionProcessButton button, final AppInfo sticker) {
        this.owner = owner;
        this.dialog = dialog;
        this.button = button;
        this.sticker = sticker;
    }

    public void setLoading() {
    }

    public void onDownloadStart() {
    }

    public void onExtractDone() {
        this.button.setProgress(100);
        // The path is joined without an added separator, so the external directory string must end
        // with one for "store/Stickers/<name>/preview.png" to land inside it.
        final Uri imageUri = Uri.fromFile(new File(StickerFiles.getExternalFilesDir() + "store/Stickers/" + sticker.getDownload() + "/preview.png"));
        final String name = sticker.getDownload();
        // The download name is used both as the pack name and as its folder, so the pack name
        // always equals the folder name.
        owner.store.addStickerPack(name, imageUri);
        this.button.setEnabled(true);
        this.dialog.dismiss();
    }
}
