/*
 * Follows a Google interstitial for AdManager. Closing it tells the AdCallback onAdFailed and asks
 * AdManager.loadInterstitial for a new one. Loading or leaving the app calls prepareAds. A load
 * failure reaches only the base AdListener, so at that point nothing here retries or tells the
 * callback.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class GoogleInterstitialAdListener extends AdListener {
    final AdManager manager;
    final AdManager.AdCallback callback;
    final Context context;

    GoogleInterstitialAdListener(AdManager adManager, AdManager.AdCallback adCallback, Context context) {
        this.manager = adManager;
        this.callback = adCallback;
        this.context = context;
    }

    public void onAdClosed() {
        super.onAdClosed();
        this.callback.onAdFailed();
        this.manager.loadInterstitial(this.context);
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        this.manager.prepareAds();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        this.manager.prepareAds();
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
