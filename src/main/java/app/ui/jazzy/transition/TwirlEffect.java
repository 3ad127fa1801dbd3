package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Twirl: the item spins in the screen plane while growing to full size.
 */
public class TwirlEffect implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
        view.setRotation(180f * direction);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
        animator.rotation(0f).scaleX(1f).scaleY(1f);
    }
}
