package common.ads;

import android.app.Activity;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Preloads a Facebook native ad; StickerFiles.isNativeLoaded tells whether one is loaded.
 */
public class NativeAds implements NativeAdListener {
    // Placeholder id: the real one comes from the Audience Network console.
    static final String FACEBOOK_NATIVE_ID = "FACEBOOK_NATIVE_PLACEMENT_ID";

    public NativeAds(Activity activity) {
        StickerFiles.isNativeLoaded = false;
        NativeAd nativeAd = new NativeAd(activity, FACEBOOK_NATIVE_ID);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        StickerFiles.isNativeLoaded = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
