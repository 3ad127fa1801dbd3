package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Helix: the item spins half a turn about its vertical axis into place.
 */
public class HelixEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setPivotX(view.getWidth() / 2f);
        view.setRotationY(180f * direction);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotationY(0f);
    }
}
