package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

/**
 * Every callback is empty, so ad results never change the details screen through this class.
 */
class StickerPackDetailsAdCallbacks implements AdManager.AdCallback {
    final StickerPackDetailsActivity activity;

    StickerPackDetailsAdCallbacks(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdsLoaded() {
    }

    @Override public void onAdClosed() {
    }

    @Override public void onAdFailed() {
    }
}
