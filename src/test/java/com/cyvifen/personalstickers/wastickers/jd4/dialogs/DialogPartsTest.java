/*
 * Exercises two small dialog helpers under Robolectric: CustomDialog, built through its Builder,
 * and the static Prefs accessors. The dialog test builds two dialogs on one activity, each given a
 * single button label. A shared Recorder callback appends to the pressed list, so the last
 * assertion checks both that the callbacks fired and their order. The prefs test writes through
 * Prefs and reads the same keys back, both through Prefs and straight from the SETTING_NAME
 * preferences file. It then checks that calls with a null context do not throw and that reads with
 * one return the caller's default.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.cyvifen.personalstickers.wastickers.ads.AppTestSupport;
import com.cyvifen.personalstickers.wastickers.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogPartsTest extends AppTestSupport {
    /**
     * Recorder fills this in press order; JUnit makes a new test instance for each test method, so
     * it starts empty every time.
     */
    private final List<String> pressed = new ArrayList<>();

    @Test
    public void customDialogShowsItsViewHidesButtonsWithoutTextAndReportsThePressedOneThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing true to customView is expected to wrap the inflated layout in a ScrollView; only
        // positiveText is set, so the negative button must come out GONE.
        CustomDialog exit = new CustomDialog.Builder(activity).customView(R.layout.dialog_exit_app, true)
                .positiveText(R.string.dialog_exit).callback(new Recorder()).build();
        exit.show();
        assertTrue(exit.getCustomView().getParent() instanceof ScrollView);
        assertEquals(View.GONE, exit.findViewById(R.id.dialog_negative).getVisibility());
        Button positive = exit.findViewById(R.id.dialog_positive);
        assertEquals("Exit", positive.getText().toString());
        // no colour given: the theme's accent
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), positive.getCurrentTextColor());
        // The click must both fire onPositive, recorded as "positive", and dismiss the dialog.
        positive.performClick();
        assertFalse(exit.isShowing());

        // Passing false puts the custom view straight into the dialog_custom_view container, with
        // no ScrollView; only the negative label is given, so the positive button is hidden.
        CustomDialog cancel = new CustomDialog.Builder(activity).customView(R.layout.dialog_exit_app, false)
                .negativeText(R.string.dialog_cancel).negativeColorRes(R.color.colorPrimary).callback(new Recorder()).build();
        cancel.show();
        assertEquals(cancel.findViewById(R.id.dialog_custom_view), cancel.getCustomView().getParent());
        assertEquals(View.GONE, cancel.findViewById(R.id.dialog_positive).getVisibility());
        Button negative = cancel.findViewById(R.id.dialog_negative);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), negative.getCurrentTextColor());
        negative.performClick();
        assertFalse(cancel.isShowing());
        // One entry per click, in click order: a dialog that skipped its callback or fired it
        // twice would break this list.
        assertEquals(Arrays.asList("positive", "negative"), pressed);
    }

    @Test
    public void prefsKeepValuesInTheirOwnFileAndGiveDefaultsWithoutContext() {
        // The stored values only need to differ from the defaults used in the reads below, so a
        // read that fell back to its default would fail.
        Prefs.setBoolean(context(), "rated_app", true);
        Prefs.setInt(context(), "open_exit_app_rating", 4);

        assertTrue(context().getSharedPreferences(Prefs.SETTING_NAME, Context.MODE_PRIVATE).getBoolean("rated_app", false));
        assertTrue(Prefs.getBoolean(context(), "rated_app", false));
        assertEquals(4, Prefs.getInt(context(), "open_exit_app_rating", 0));
        // With a null context the write must not throw, and the read after it returns the passed 7
        // rather than the stored 4 or the 1 just written.
        Prefs.setInt(null, "open_exit_app_rating", 1);
        assertEquals(7, Prefs.getInt(null, "open_exit_app_rating", 7));
        assertFalse(Prefs.getBoolean(null, "rated_app", false));
    }

    /**
     * A non-static inner class, so it can append to this test instance's pressed list.
     */
    private class Recorder extends CustomDialog.ButtonCallback {
        @Override
        public void onPositive(CustomDialog dialog) {
            pressed.add("positive");
        }

        @Override
        public void onNegative(CustomDialog dialog) {
            pressed.add("negative");
        }
    }
}
