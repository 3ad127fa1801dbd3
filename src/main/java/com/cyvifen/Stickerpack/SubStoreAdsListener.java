/*
 * Receives ad events for the sub-store adapter and leaves all three empty, so ads have no effect
 * on the store screen.
 */
package com.cyvifen.Stickerpack;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;

class SubStoreAdsListener implements AdManager.AdCallback {
    final Sub_store.SubCategoryAdapter owner;

    SubStoreAdsListener(final Sub_store.SubCategoryAdapter owner) {
        this.owner = owner;
    }

    public void onAdsLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClosed() {
    }
}
