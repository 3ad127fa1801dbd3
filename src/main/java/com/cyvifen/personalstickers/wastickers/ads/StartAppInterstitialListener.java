/*
 * Reacts to a StartApp interstitial being shown. When it is hidden, the AdCallback hears
 * onAdFailed and AdManager loads a new interstitial. When it is displayed, prepareAds runs. Clicks
 * and the not-displayed case do nothing, so a failed display neither retries nor tells the caller.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppInterstitialListener implements AdDisplayListener {
    final AdManager manager;
    final AdManager.AdCallback callback;
    final Context context;
    StartAppInterstitialListener(AdManager adManager, AdManager.AdCallback adCallback, Context context) {
        this.manager = adManager;
        this.callback = adCallback;
        this.context = context;
    }

    public void adHidden(Ad ad) {
        this.callback.onAdFailed();
        this.manager.loadInterstitial(this.context);
    }

    public void adDisplayed(Ad ad) {
        this.manager.prepareAds();
    }

    public void adClicked(Ad ad) {
    }

    public void adNotDisplayed(Ad ad) {
    }
}
