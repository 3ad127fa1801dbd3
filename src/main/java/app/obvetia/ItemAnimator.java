package app.obvetia;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * i is the list position, and the last int is the direction, always 1 or -1 when called from
 * ObveTiaView.
 */
public interface ItemAnimator {
    void animateItem(View view, int i, int i2);

    void animateItemWith(View view, int i, int i2, ViewPropertyAnimator viewPropertyAnimator);
}
