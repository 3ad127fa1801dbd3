package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Shows the rewarded video once it has loaded and unlocks the pack when playback completes.
 */
class StickerPackDetails1RewardListener implements RewardedVideoAdListener
{
    final StickerPackDetailsActivity1 activity;
    final RewardedVideoAd rewardedVideoAd;

    StickerPackDetails1RewardListener(StickerPackDetailsActivity1 activity, RewardedVideoAd rewardedVideoAd) {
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
        Log.e("OneDayFragment", "onRewardedVideoAdLoaded");

        // Progress is hidden before show(), so it is gone by the time the ad appears.
        activity.hideProgress();

        // Shown straight from the load callback, so playback starts as soon as loading ends.
        rewardedVideoAd.show();


    }



    @SuppressLint("WrongConstant")
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        activity.hideProgress();
        Toast.makeText(activity, "Try after some time video is not loding...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The views change only on playback completion, and onRewarded leaves them as they are.
        activity.lockedView.setVisibility(View.GONE);
        activity.unlockedView.setVisibility(View.VISIBLE);
    }



    @Override
    public void onRewarded(RewardItem rewardItem) {

    }
}
