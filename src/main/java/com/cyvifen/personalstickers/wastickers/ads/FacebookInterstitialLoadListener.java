/*
 * Watches a Facebook interstitial load started by AdManager's type-based loading. An error asks
 * loadAdsForType for the next type, so repeated failures walk through the types in order. A
 * successful load calls prepareAds and sets the shared StickerFiles.isInterstitialShown flag.
 * Display, click and impression events are ignored.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

class FacebookInterstitialLoadListener implements InterstitialAdListener {
    final AdManager manager;
    final Context context;
    FacebookInterstitialLoadListener(AdManager adManager, Context context) {
        this.manager = adManager;
        this.context = context;
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        // adType is read when the error arrives, so a failure while it is 2 requests type 3.
        this.manager.loadAdsForType(this.context, this.manager.adType + 1);
    }

    public void onAdLoaded(Ad ad) {
        this.manager.prepareAds();
        StickerFiles.isInterstitialShown = true;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
