/*
 * Builds two addresses for one store page, a market: Uri and an https fallback, and tries them in
 * that order through open; openApp and openMoreApps differ only in how they build the pair.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

/**
 * Opens Play Store pages: in the store app when one is installed, otherwise on the web.
 */
public class ShareHelper {

    public static void openApp(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * The developer page of StickerFiles.studioName.
     */
    public static void openMoreApps(Activity activity) {
        // Encoded so spaces and symbols in the studio name survive as query text; the same encoded
        // value fills both links.
        String developer = Uri.encode(StickerFiles.studioName);
        open(activity, "market://search?q=pub:" + developer, "https://play.google.com/store/apps/developer?id=" + developer);
    }

    /**
     * Only ActivityNotFoundException leads to the web link; if nothing handles that either, the
     * second startActivity throws to the caller.
     */
    private static void open(Activity activity, String marketLink, String webLink) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
