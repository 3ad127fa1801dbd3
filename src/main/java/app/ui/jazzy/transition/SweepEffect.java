package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Sweep: the item is wiped in from its left edge.
 */
public class SweepEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setPivotX(0f);
        view.setScaleX(0f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.scaleX(1f);
    }
}
