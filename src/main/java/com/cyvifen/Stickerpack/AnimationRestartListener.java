/*
 * Listens to an animation and, when it ends, starts a stored second animation on the home screen's
 * ad container.
 */
package com.cyvifen.Stickerpack;

import android.view.animation.Animation;

class AnimationRestartListener implements Animation.AnimationListener {
    final Sticker_home home;
    final Animation animation;

    AnimationRestartListener(final Sticker_home home, final Animation animation) {
        this.home = home;
        this.animation = animation;
    }

    public void onAnimationStart(final Animation animation) {
    }

    public void onAnimationRepeat(final Animation animation) {
    }

    // Starts the stored animation on the container once this one ends
    public void onAnimationEnd(final Animation animation) {
        // this.animation is needed because the parameter of the same name is the animation that
        // just finished.
        home.adContainer.startAnimation(this.animation);
    }
}
