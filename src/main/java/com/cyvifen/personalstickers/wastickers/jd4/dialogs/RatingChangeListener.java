/*
 * Reacts to any change of the exit dialog's rating bar by storing 'rated_app', so later dialogs
 * skip the prompt. Ratings above three, such as 3.5 or 4, also open the app's store page and
 * finish the activity; exactly 3 does not.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.widget.RatingBar;
import android.widget.Toast;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ExitAppDialog owner;

    RatingChangeListener(ExitAppDialog owner) {
        this.owner = owner;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Prefs.setBoolean(this.owner.activity, "rated_app", true);
        if (rating > 3.0f) {
            Toast.makeText(this.owner.activity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
            PlayStoreHelper.openPlayStore(this.owner.activity, this.owner.activity.getPackageName());
            this.owner.activity.finish();
        }
    }
}
