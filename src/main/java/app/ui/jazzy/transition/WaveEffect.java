/*
 * Ignores position and direction, so every row starts one width to the left and slides back.
 */
package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Wave: the item slides in from the left.
 */
public class WaveEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        // A row not yet laid out has width 0 and so gets no offset.
        view.setTranslationX(-view.getWidth());
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.translationX(0f);
    }
}
