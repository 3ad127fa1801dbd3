/*
 * Restarts Whatsticker's adContainer with the stored animation whenever the animation it listens
 * to ends. Whatsticker pairs it with ZoomOutAnimationListener, so each zoom-in end starts a
 * zoom-out, giving an endless loop.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.view.animation.Animation;

class ZoomInAnimationListener implements Animation.AnimationListener {
    final Whatsticker whatsticker;
    final Animation animation;

    ZoomInAnimationListener(Whatsticker whatsticker, Animation animation) {
        this.whatsticker = whatsticker;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // The stored animation is the zoom-out, whose own listener starts this zoom-in again.
        this.whatsticker.adContainer.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
