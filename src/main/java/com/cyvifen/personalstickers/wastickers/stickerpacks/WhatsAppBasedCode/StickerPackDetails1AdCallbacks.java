package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

class StickerPackDetails1AdCallbacks implements AdManager.AdCallback {
    final StickerPackDetailsActivity1 activity;

    StickerPackDetails1AdCallbacks(StickerPackDetailsActivity1 activity) {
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
        // A failed ad closes the screen, while loaded and closed results leave it open.
        activity.finish();
    }
}
