package com.cyvifen.personalstickers.wastickers.ads;

/**
 * Starts the stored animation on adViewLayout each time an animation ends, so the animation keeps
 * playing.
 */
class LoopAnimationListener implements android.view.animation.Animation.AnimationListener {
    final ActivityHome activity;
    final android.view.animation.Animation animation;

    public void onAnimationStart(android.view.animation.Animation animation2) {
    }

    LoopAnimationListener(ActivityHome activityHome, android.view.animation.Animation animation2) {
        this.activity = activityHome;
        this.animation = animation2;
    }

    public void onAnimationEnd(android.view.animation.Animation animation2) {
        // The stored animation need not be the one that just ended, so two listeners can alternate
        // two animations.
        this.activity.adViewLayout.startAnimation(this.animation);
    }

    public void onAnimationRepeat(android.view.animation.Animation animation2) {
    }
}
