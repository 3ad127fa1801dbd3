/*
 * Receives ad events for the category adapter but ignores all three, so ad outcomes never change
 * what the adapter shows.
 */
package com.cyvifen.Stickerpack;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

class StickerPackAdsListener implements AdManager.AdCallback {
    final Sticker_home.CategoryAdapter owner;

    StickerPackAdsListener(final Sticker_home.CategoryAdapter owner) {
        this.owner = owner;
    }

    public void onAdsLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClosed() {
    }
}
