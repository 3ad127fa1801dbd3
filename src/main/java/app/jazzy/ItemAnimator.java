package app.jazzy;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * The direction is always 1 or -1 when called from JazzyHelper.
 */
public interface ItemAnimator {
    void animateItem(View view, int position, int direction);

    void animateItemWith(View view, int position, int direction, ViewPropertyAnimator animator);
}
