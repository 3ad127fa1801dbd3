package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a pack's tray image from its folder. Callers run it off the main thread.
 */
final class TrayIconLoader {

    private TrayIconLoader() {
    }

    /**
     * Returns null when the pack has no readable tray file.
     */
    static Bitmap load(Context context, String identifier) {
        try (InputStream in = new FileInputStream(new File(StickerPack.getFolder(context, identifier), StickerPack.TRAY_FILE))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
