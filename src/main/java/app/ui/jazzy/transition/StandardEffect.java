/*
 * Both hooks leave the view and the animator untouched, so the started animator changes no
 * property.
 */
package app.ui.jazzy.transition;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.jazzy.ItemAnimator;

/**
 * Standard: no entrance effect; the item just appears.
 */
public class StandardEffect implements ItemAnimator {

    /**
     * Effect 0, which JazzyHelper also picks when the effect attribute is missing.
     */
    @Override
    public void animateItem(View view, int position, int direction) {
    }

    @Override
    public void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator) {
    }
}
