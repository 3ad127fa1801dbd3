package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Grow: the item scales up from a point at its centre.
 */
public class GrowEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setScaleX(0.01f);
        view.setScaleY(0.01f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.scaleX(1f).scaleY(1f);
    }
}
