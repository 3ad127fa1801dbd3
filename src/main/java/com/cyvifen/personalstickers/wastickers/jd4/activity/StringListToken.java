package com.cyvifen.personalstickers.wastickers.jd4.activity;

import e.g.d.b.a_2;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> in the generic superclass, where it is readable at run time.
 */
class StringListToken extends a_2<ArrayList<String>> {

    final StickerFileIndex owner;
    StringListToken(StickerFileIndex index) {
        super();
        this.owner = index;
    }
}
