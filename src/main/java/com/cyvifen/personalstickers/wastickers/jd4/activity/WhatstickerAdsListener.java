/*
 * Receives the native ad callbacks for Whatsticker's progress dialog and ignores load, failure and
 * close alike. The stored activity reference is not read.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

class WhatstickerAdsListener implements AdManager.AdCallback {

    final Whatsticker whatsticker;

    WhatstickerAdsListener(Whatsticker whatsticker) {
        this.whatsticker = whatsticker;
    }

    @Override
    public void onAdsLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClosed() {
    }
}
