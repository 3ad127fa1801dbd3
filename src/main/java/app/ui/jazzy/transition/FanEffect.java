package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Fan: the item swings open about its left edge like a fan blade.
 */
public class FanEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotation(-90f * direction);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotation(0f);
    }
}
