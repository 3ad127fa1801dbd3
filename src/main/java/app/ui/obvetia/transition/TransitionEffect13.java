package app.ui.obvetia.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.obvetia.ItemAnimator;

/**
 * Sweep: the item is wiped in from its left edge.
 */
public class TransitionEffect13 implements ItemAnimator {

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
