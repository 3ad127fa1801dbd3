package com.cyvifen.personalstickers.wastickers.ads;

import android.view.animation.Animation;

/**
 * Starts the stored animation on adViewLayout every time an animation ends, so playback never
 * stops on its own.
 */
class RepeatAnimationListener implements Animation.AnimationListener {
    final ActivityHome activity;
    final Animation animation;

    public void onAnimationStart(Animation animation) {
    }

    RepeatAnimationListener(ActivityHome activityHome, Animation animation) {
        this.activity = activityHome;
        this.animation = animation;
    }

    public void onAnimationEnd(Animation animation) {
        // Whatever animation finishes, the one given to the constructor is the one that runs next.
        this.activity.adViewLayout.startAnimation(this.animation);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
