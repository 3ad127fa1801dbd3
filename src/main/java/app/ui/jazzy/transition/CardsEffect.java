package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Cards: the item is dealt in from the scrolling edge, tipped back like a card.
 */
public class CardsEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setTranslationY(view.getHeight() * direction);
        view.setRotationX(90f * direction);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.translationY(0f).rotationX(0f);
    }
}
