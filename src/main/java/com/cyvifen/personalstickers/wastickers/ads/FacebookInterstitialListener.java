/*
 * Reacts to a Facebook interstitial that is being shown. When the user dismisses it, the caller's
 * AdCallback hears onAdFailed, and AdManager then loads a fresh interstitial with the same context
 * so one is ready next time. A finished load calls AdManager.prepareAds. Display, error, click and
 * impression events do nothing here.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {
    final AdManager manager;
    final AdManager.AdCallback callback;
    final Context context;
    FacebookInterstitialListener(AdManager adManager, AdManager.AdCallback adCallback, Context context) {
        this.manager = adManager;
        this.callback = adCallback;
        this.context = context;
    }

    public void onInterstitialDismissed(Ad ad) {
        this.callback.onAdFailed();
        this.manager.loadInterstitial(this.context);
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
        this.manager.prepareAds();
    }
}
