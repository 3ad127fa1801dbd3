/*
 * Fills a banner slot with a Facebook banner, or hands the slot to the next banner source when
 * that fails. Each listener is bound to one AdManager, layout, AdView and source index. onError
 * asks AdManager.showBanner to try index + 1 in the same layout, while onAdLoaded puts the loaded
 * banner into the layout.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

class FacebookBannerAdListener implements AdListener {
    final AdManager manager;
    final Context context;
    final int index;
    final RelativeLayout layout;
    final AdView adView;

    FacebookBannerAdListener(AdManager adManager, Context context, int index, RelativeLayout layout, AdView adView) {
        this.manager = adManager;
        this.context = context;
        this.index = index;
        this.layout = layout;
        this.adView = adView;
    }

    public void onError(Ad ad, AdError adError) {
        this.manager.showBanner(this.context, this.index + 1, this.layout);
    }

    public void onAdLoaded(Ad ad) {
        // Clearing first keeps only one banner in the slot, even when a later source succeeds
        // after an earlier one had filled it.
        this.layout.removeAllViews();
        this.layout.addView(this.adView);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
