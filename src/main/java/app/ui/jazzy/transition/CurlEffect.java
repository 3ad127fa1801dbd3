package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Curl: the item unrolls from its left edge like a turning page.
 */
public class CurlEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationY(90f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotationY(0f);
    }
}
