package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Shows a rewarded video as soon as it loads and unlocks the pack when playback completes.
 */
class StickerPackRewardListener implements RewardedVideoAdListener {
    final StickerPackDetailsActivity activity;
    final RewardedVideoAd rewardedVideoAd;

    StickerPackRewardListener(StickerPackDetailsActivity activity, RewardedVideoAd rewardedVideoAd) {
        this.activity = activity;
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRewardedVideoAdClosed() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRewardedVideoAdLoaded() {

        activity.hideProgress();


        // Shown straight from the load callback, so the ad appears without another tap once
        // loading ends.
        rewardedVideoAd.show();


    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        activity.hideProgress();
        // A failed load only hides progress and shows a toast, and the pack stays locked.
        Toast.makeText(activity, "Try after some time video is not loding...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The pack unlocks on playback completion, not in onRewarded, which is empty.
        activity.lockedView.setVisibility(View.GONE);
        activity.unlockedView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {

    }
}
