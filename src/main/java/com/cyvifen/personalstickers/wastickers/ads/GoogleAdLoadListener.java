/*
 * Follows a Google ad load started by AdManager's type-based loading. A failure asks
 * loadAdsForType for adType + 1, which moves on to the next type, and the error code is not used.
 * A successful load calls prepareAds and sets the shared StickerFiles.isBannerLoaded flag. Leaving
 * the app also calls prepareAds.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

class GoogleAdLoadListener extends AdListener {
    final AdManager manager;
    final Context context;

    GoogleAdLoadListener(AdManager adManager, Context context) {
        this.manager = adManager;
        this.context = context;
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
        this.manager.loadAdsForType(this.context, this.manager.adType + 1);
    }

    public void onAdLeftApplication() {
        this.manager.prepareAds();
    }

    public void onAdLoaded() {
        this.manager.prepareAds();
        StickerFiles.isBannerLoaded = true;
    }

    public void onAdOpened() {
    }
}
