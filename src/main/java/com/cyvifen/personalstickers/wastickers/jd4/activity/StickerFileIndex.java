package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The image paths already made into stickers, kept as a JSON list in shared preferences.
 */
class StickerFileIndex {
    private final SharedPreferences prefs;
    private final ArrayList<String> files;

    StickerFileIndex(Activity activity) {
        prefs = activity.getSharedPreferences("StickerFileIndex", Context.MODE_PRIVATE);
        String json = prefs.getString("files", null);
        files = json == null ? null : new Gson().fromJson(json, new StringListToken(this).getType());
    }

    /**
     * Null while nothing has been stored.
     */
    ArrayList<String> getFiles() {
        return files;
    }

    /**
     * Stores the paths after those already in the index.
     */
    void addFiles(List<String> paths) {
        ArrayList<String> all = files == null ? new ArrayList<>() : files;
        all.addAll(paths);
        prefs.edit().putString("files", new Gson().toJson(all)).apply();
    }
}
