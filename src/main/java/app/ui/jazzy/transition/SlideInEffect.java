package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * SlideIn: the item fades in while sliding half its height from the scrolling edge.
 */
public class SlideInEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setTranslationY(view.getHeight() / 2f * direction);
        view.setAlpha(0f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.translationY(0f).alpha(1f);
    }
}
