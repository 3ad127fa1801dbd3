package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Zipper: items come in alternately from the left and the right.
 */
public class ZipperEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setTranslationX(position % 2 == 0 ? -view.getWidth() : view.getWidth());
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.translationX(0f);
    }
}
