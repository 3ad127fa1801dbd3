package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.view.View;
import android.widget.Toast;

class ReviewClickListener implements View.OnClickListener {
    final ExitAppDialog owner;

    ReviewClickListener(ExitAppDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Marks the app as rated before leaving, so later exit dialogs skip the rating prompt.
        Prefs.setBoolean(this.owner.activity, "rated_app", true);
        Toast.makeText(this.owner.activity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
        PlayStoreHelper.openPlayStore(this.owner.activity, this.owner.activity.getPackageName());
        this.owner.activity.finish();
    }
}
