// Stand-in for Google Mobile Ads' RewardedVideoAd (pre-v20 API): ad services are not rebuilt here. A rewarded
// video never loads or completes: loadAd() reports onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
// on the main thread.
//
// TEST HOOK: RewardedVideoAd.fillNextLoadForTest() makes the next loadAd() (on any instance) report
// onRewardedVideoAdLoaded instead; isLoaded() is then true, and show() then reports, on the main thread and in
// this order, onRewardedVideoAdOpened, onRewardedVideoStarted, onRewarded(RewardItem "reward" x 1),
// onRewardedVideoCompleted, onRewardedVideoAdClosed. Only tests may call the hook; no app code does.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static boolean fillNextLoad;

    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** For tests only: the next loadAd() fills. */
    public static void fillNextLoadForTest() {
        fillNextLoad = true;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean fill = fillNextLoad;
        fillNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays the loaded video to the end at once; does nothing when none is loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new Reward());
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoAdClosed();
        });
    }

    private static final class Reward implements RewardItem {
        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
