package com.cyvifen.personalstickers.wastickers.ads;

import android.view.animation.Animation;

/**
 * Starts the stored animation on adViewLayout each time an animation ends, so the animation keeps
 * playing.
 */
class LoopAnimationListener implements Animation.AnimationListener {
    final ActivityHome activity;
    final Animation animation;

    public void onAnimationStart(Animation animation) {
    }

    LoopAnimationListener(ActivityHome activityHome, Animation animation) {
        this.activity = activityHome;
        this.animation = animation;
    }

    public void onAnimationEnd(Animation animation) {
        // The stored animation need not be the one that just ended, so two listeners can alternate
        // two animations.
        this.activity.adViewLayout.startAnimation(this.animation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
