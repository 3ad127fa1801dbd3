package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The image paths already made into stickers, kept as a JSON list in shared preferences.
 */
class StickerFileIndex {
    private final ArrayList<String> files;

    StickerFileIndex(Activity activity) {
        String json = activity.getSharedPreferences("StickerFileIndex", Context.MODE_PRIVATE).getString("files", null);
        files = json == null ? null : new Gson().fromJson(json, new StringListToken(this).getType());
    }

    /**
     * Null while nothing has been stored.
     */
    ArrayList<String> getFiles() {
        return files;
    }
}
