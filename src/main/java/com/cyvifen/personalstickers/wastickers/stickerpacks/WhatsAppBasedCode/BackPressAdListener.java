package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

/**
 * Leaves StickerPackListActivity1 once the back-press interstitial is over or has failed.
 * finish() is called rather than onBackPressed(), which would show the interstitial again.
 */
class BackPressAdListener implements AdManager.AdCallback {
    final StickerPackListActivity1 activity;

    BackPressAdListener(StickerPackListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsLoaded() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
        activity.finish();
    }
}
