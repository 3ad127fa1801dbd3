package com.cyvifen.personalstickers.wastickers.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Waterfall over Facebook Audience Network, AdMob and StartApp. Each failure moves the listener on
 * to the next index or type; past the last network the chain stops. Interstitials live in
 * StickerFiles, so every instance shows the ones any instance loaded.
 */
public class AdManager {
    // Placeholder ids: the real ones come from each network's console.
    static final String FACEBOOK_BANNER_ID = "FACEBOOK_BANNER_PLACEMENT_ID";
    static final String FACEBOOK_INTERSTITIAL_ID = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    static final String FACEBOOK_NATIVE_ID = "FACEBOOK_NATIVE_PLACEMENT_ID";
    static final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
    static final String STARTAPP_APP_ID = "000000000";

    int adType;

    public interface AdCallback {
        void onAdsLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    public AdManager() {
    }

    /**
     * Starts the SDKs and preloads an interstitial. Callers may be on a worker thread (unzip), so
     * the work is posted to the main thread.
     */
    public AdManager(Context context) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            MobileAds.initialize(appContext);
            StartAppSDK.init(appContext, STARTAPP_APP_ID, false);
            loadInterstitial(appContext);
        });
    }

    public void showBannerAd(Activity activity, RelativeLayout layout) {
        showBanner(activity, 0, layout);
    }

    /**
     * Index 0 is a Facebook banner, 1 a StartApp banner; a later index ends the chain.
     */
    public void showBanner(Context context, int index, RelativeLayout layout) {
        if (index == 0) {
            AdView adView = new AdView(context, FACEBOOK_BANNER_ID, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new FacebookBannerAdListener(this, context, index, layout, adView));
            adView.loadAd();
        } else if (index == 1) {
            new Banner(context, new StartAppBannerListener(this, layout, context, index));
        }
    }

    public void loadNativeAd(Context context, RelativeLayout layout, AdCallback callback) {
        loadNextAd(context, 0, layout, callback);
    }

    /**
     * Index 0 is a Facebook native ad, 1 an AdMob banner; a later index ends the chain.
     */
    public void loadNextAd(Context context, int index, RelativeLayout layout, AdCallback callback) {
        if (index == 0) {
            NativeAd nativeAd = new NativeAd(context, FACEBOOK_NATIVE_ID);
            nativeAd.setAdListener(new FacebookNativeAdListener(this, callback, context, index, layout, nativeAd));
            nativeAd.loadAd();
        } else if (index == 1) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(ADMOB_BANNER_ID);
            adView.setAdListener(new GoogleBannerAdListener(this, callback, layout, adView, context, index));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void inflateNativeAd(Context context, NativeAd nativeAd, RelativeLayout layout) {
        layout.removeAllViews();
        layout.addView(NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300));
    }

    public void loadInterstitial(Context context) {
        loadAdsForType(context, 0);
    }

    /**
     * Type 0 loads a Facebook interstitial, 1 an AdMob one, 2 a StartApp one; a later type ends
     * the chain. The load listeners call this again with adType + 1 on failure.
     */
    public void loadAdsForType(Context context, int type) {
        adType = type;
        if (type == 0) {
            StickerFiles.facebookInterstitial = new InterstitialAd(context, FACEBOOK_INTERSTITIAL_ID);
            StickerFiles.facebookInterstitial.setAdListener(new FacebookInterstitialLoadListener(this, context));
            StickerFiles.facebookInterstitial.loadAd();
        } else if (type == 1) {
            StickerFiles.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            StickerFiles.adMobInterstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
            StickerFiles.adMobInterstitial.setAdListener(new GoogleAdLoadListener(this, context));
            StickerFiles.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        } else if (type == 2) {
            StickerFiles.startAppAd = new StartAppAd(context);
            // No listener: StartApp is the last network, so a failure has nowhere to go.
            StickerFiles.startAppAd.loadAd(null);
        }
    }

    /**
     * Shows the first loaded interstitial; its display listener reports onAdFailed when it is
     * dismissed. With none loaded, onAdFailed is reported at once, so the caller carries on.
     */
    public void showInterstitial(Activity activity, AdCallback callback) {
        Context appContext = activity.getApplicationContext();
        if (StickerFiles.facebookInterstitial != null && StickerFiles.facebookInterstitial.isAdLoaded()) {
            StickerFiles.facebookInterstitial.setAdListener(new FacebookInterstitialListener(this, callback, appContext));
            StickerFiles.facebookInterstitial.show();
        } else if (StickerFiles.adMobInterstitial != null && StickerFiles.adMobInterstitial.isLoaded()) {
            StickerFiles.adMobInterstitial.setAdListener(new GoogleInterstitialAdListener(this, callback, appContext));
            StickerFiles.adMobInterstitial.show();
        } else if (StickerFiles.startAppAd != null && StickerFiles.startAppAd.isReady()) {
            StickerFiles.startAppAd.showAd(new StartAppInterstitialListener(this, callback, appContext));
        } else {
            callback.onAdFailed();
        }
    }

    /**
     * Clears the ad-state flags on every load or display; the load listeners set theirs again
     * right after.
     */
    public void prepareAds() {
        StickerFiles.isInterstitialShown = false;
        StickerFiles.isBannerLoaded = false;
    }
}
