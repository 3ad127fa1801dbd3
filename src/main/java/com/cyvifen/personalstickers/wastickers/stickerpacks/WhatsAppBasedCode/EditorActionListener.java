/*
 * Turns the keyboard's Done action into a click on the given button, so the same validation runs
 * as on a tap.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

/**
 * "Done" on the creator field presses the dialog's OK button.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final StickerPackListActivity activity;
    final Button button;

    EditorActionListener(StickerPackListActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes Done so the keyboard does nothing more with it; any other action
        // returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            button.performClick();
            return true;
        }
        return false;
    }
}
