/*
 * Receives ad load, failure and close callbacks for Main2Activity and ignores all three. The
 * stored activity reference is not read.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

class Main2AdsListener implements AdManager.AdCallback {

    final Main2Activity activity;

    Main2AdsListener(Main2Activity activity) {
        this.activity = activity;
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
