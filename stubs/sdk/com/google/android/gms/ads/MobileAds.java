// Stand-in for Google Mobile Ads' MobileAds (pre-v20 API): there is no SDK to start; rewarded videos come from
// the RewardedVideoAd stand-in, which never loads unless a test fills it (see RewardedVideoAd.fillNextLoadForTest).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
