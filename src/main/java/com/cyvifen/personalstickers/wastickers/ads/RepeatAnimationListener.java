package com.cyvifen.personalstickers.wastickers.ads;

/**
 * Starts the stored animation on adViewLayout every time an animation ends, so playback never
 * stops on its own.
 */
class RepeatAnimationListener implements android.view.animation.Animation.AnimationListener {
    final ActivityHome activity;
    final android.view.animation.Animation animation;

    public void onAnimationStart(android.view.animation.Animation animation2) {
    }

    RepeatAnimationListener(ActivityHome activityHome, android.view.animation.Animation animation2) {
        this.activity = activityHome;
        this.animation = animation2;
    }

    public void onAnimationEnd(android.view.animation.Animation animation2) {
        // Whatever animation finishes, the one given to the constructor is the one that runs next.
        this.activity.adViewLayout.startAnimation(this.animation);
    }

    public void onAnimationRepeat(android.view.animation.Animation animation2) {
    }
}
