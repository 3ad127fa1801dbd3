package app.ui.obvetia.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.obvetia.ItemAnimator;

/**
 * Tilt: the item straightens up from a slight backward tilt while growing a little.
 */
public class TransitionEffect10 implements ItemAnimator {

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
