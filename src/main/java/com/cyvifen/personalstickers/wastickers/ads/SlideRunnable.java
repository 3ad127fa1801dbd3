package com.cyvifen.personalstickers.wastickers.ads;

import com.bumptech.glide.Glide;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import app.model.ConfigResponse;

/**
 * Moves the promo button to the next circle ad, wrapping after the last, and runs again 4000 ms
 * later. ActivityHome posts it only while circle ads exist and removes it in onPause.
 */
class SlideRunnable implements Runnable {
    final ActivityHome activity;

    SlideRunnable(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void run() {
        activity.promoIndex = (activity.promoIndex + 1) % StickerFiles.homeAdConfig.getCircleAds().size();
        // Loaded the same way onCreate loads the first promo.
        ConfigResponse.CircleAd ad = StickerFiles.homeAdConfig.getCircleAds().get(activity.promoIndex);
        Glide.with(activity.getApplicationContext()).load("http://api.example/" + ad.getIcon()).into(activity.promoButtonImage);
        activity.promoButtonText.setText(ad.getName());
        activity.handler.postDelayed(this, 4000);
    }
}
