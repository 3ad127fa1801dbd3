/*
 * Follows FlyEffect's path but with the lean mirrored. The row starts one height beyond its
 * entering edge and the animator returns both values to zero.
 */
package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * ReverseFly: the item flies in from the scrolling edge, leaning backward.
 */
public class ReverseFlyEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setTranslationY(view.getHeight() * direction);
        // Example: direction -1 gives -45 degrees.
        view.setRotationX(45f * direction);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.translationY(0f).rotationX(0f);
    }
}
