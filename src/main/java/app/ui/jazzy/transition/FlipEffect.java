/*
 * Tips the row back on its horizontal centre line, then lets the caller's animator turn it flat
 * again.
 */
package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Flip: the item flips over on its horizontal axis.
 */
public class FlipEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // Direction 1 gives -90 degrees and -1 gives 90, so the row always starts edge-on.
        view.setRotationX(-90f * direction);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotationX(0f);
    }
}
