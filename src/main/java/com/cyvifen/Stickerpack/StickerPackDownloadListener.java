/*
 * Completes a sticker pack download from the category adapter. Once extraction finishes, it fills
 * the progress button and builds a file URI for the pack's preview image. It then asks the home
 * screen to create the pack, re-enables the button and closes the dialog.
 */
package com.cyvifen.Stickerpack;

import android.app.AlertDialog;
import android.net.Uri;

import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.DownloadStickerTask;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import app.model.AppInfo;

import java.io.File;

class StickerPackDownloadListener implements DownloadStickerTask.DownloadListener {
    final Sticker_home.CategoryAdapter owner;
    final AlertDialog dialog;
    final ActionProcessButton button;
    final AppInfo sticker;

    StickerPackDownloadListener(final Sticker_home.CategoryAdapter owner, final AlertDialog dialog, final ActionProcessButton button, final AppInfo sticker) {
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
        final String name = sticker.getDownload();
        // No separator is added before "store", so the directory string must already end with one.
        // For example, a directory of "/a/files/" and a download name of "cats" gives
        // "/a/files/store/Stickers/cats/preview.png".
        final Uri imageUri = Uri.fromFile(new File(StickerFiles.getExternalFilesDir() + "store/Stickers/" + sticker.getDownload() + "/preview.png"));
        this.owner.home.createStickerPack(name, imageUri);
        // The button is re-enabled and the dialog dismissed only after createStickerPack returns,
        // so an exception there leaves the dialog open.
        this.button.setEnabled(true);
        this.dialog.dismiss();
    }
}
