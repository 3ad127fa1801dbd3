/*
 * Subclassing TypeToken keeps ArrayList<String> available at runtime, so Gson can rebuild a string
 * list; the StickerFileIndex reference is not read.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListToken extends TypeToken<ArrayList<String>> {

    final StickerFileIndex owner;
    StringListToken(StickerFileIndex index) {
        super();
        this.owner = index;
    }
}
