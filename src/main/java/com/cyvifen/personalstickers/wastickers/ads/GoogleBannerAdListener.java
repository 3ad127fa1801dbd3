/*
 * Drives one Google banner request for a layout and source index, and reports to an AdCallback. A
 * load tells the callback onAdsLoaded and then puts the AdView into the layout. A load failure
 * tells it onAdClosed and asks AdManager.loadNextAd for index + 1 with the same layout and
 * callback. Closing the ad tells the callback onAdFailed.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class GoogleBannerAdListener extends AdListener {
    final AdManager manager;
    final AdManager.AdCallback callback;
    final RelativeLayout layout;
    final AdView adView;
    final Context context;
    final int index;
    GoogleBannerAdListener(AdManager adManager, AdManager.AdCallback adCallback, RelativeLayout layout, AdView adView, Context context, int index) {
        this.manager = adManager;
        this.callback = adCallback;
        this.layout = layout;
        this.adView = adView;
        this.context = context;
        this.index = index;
    }

    public void onAdClosed() {
        super.onAdClosed();
        this.callback.onAdFailed();
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.callback.onAdClosed();
        this.manager.loadNextAd(this.context, this.index + 1, this.layout, this.callback);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // The callback runs before the view is swapped in, so it is notified even if the swap
        // throws.
        this.callback.onAdsLoaded();
        try {
            // Exceptions from the swap, such as adding a view that already has a parent, are
            // printed and swallowed rather than thrown from the listener.
            this.layout.removeAllViews();
            this.layout.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
