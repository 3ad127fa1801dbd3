/*
 * Each time the animation it listens to ends, restarts the activity's adViewLayout with the stored
 * animation. Two such listeners that refer to each other make their animations alternate for as
 * long as the view lives. Start and repeat events do nothing.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.view.animation.Animation;

class LoopAnimationListener implements Animation.AnimationListener {

    final Main2Activity activity;
    final Animation animation;

    LoopAnimationListener(Main2Activity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        this.activity.adViewLayout.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
