/*
 * Handles one Facebook native ad request for a given layout and source index. On a load, the ad is
 * rendered with the HEIGHT_300 template, AdManager.inflateNativeAd places it in the layout, and
 * the AdCallback hears onAdsLoaded. On an error the callback hears onAdClosed, and
 * AdManager.loadNextAd retries with index + 1. The retry reuses the same layout and callback, so
 * the whole chain reports to one caller.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

class FacebookNativeAdListener implements NativeAdListener {
    final AdManager manager;
    final AdManager.AdCallback callback;
    final Context context;
    final int index;
    final RelativeLayout layout;
    final NativeAd nativeAd;
    FacebookNativeAdListener(AdManager adManager, AdManager.AdCallback adCallback, Context context, int index, RelativeLayout layout, NativeAd nativeAd) {
        this.manager = adManager;
        this.callback = adCallback;
        this.context = context;
        this.index = index;
        this.layout = layout;
        this.nativeAd = nativeAd;
    }

    public void onError(Ad ad, AdError adError) {
        this.callback.onAdClosed();
        this.manager.loadNextAd(this.context, this.index + 1, this.layout, this.callback);
    }

    public void onAdLoaded(Ad ad) {
        // The View that render returns is not kept; placing the ad in the layout is left to
        // inflateNativeAd on the next line.
        NativeAdView.render(this.context, this.nativeAd, NativeAdView.Type.HEIGHT_300);
        this.manager.inflateNativeAd(this.context, this.nativeAd, this.layout);
        this.callback.onAdsLoaded();
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
