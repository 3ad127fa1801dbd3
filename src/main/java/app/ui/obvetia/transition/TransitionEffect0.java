package app.ui.obvetia.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.obvetia.ItemAnimator;

/**
 * Standard: no entrance effect; the item just appears.
 */
public class TransitionEffect0 implements ItemAnimator {

    @Override
    public void animateItem(View view, int position, int direction) {
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
    }
}
