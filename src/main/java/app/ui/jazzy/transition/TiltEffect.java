package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Tilt: the item straightens up from a slight backward tilt while growing a little.
 */
public class TiltEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setRotationX(30f * direction);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotationX(0f).scaleX(1f).scaleY(1f);
    }
}
