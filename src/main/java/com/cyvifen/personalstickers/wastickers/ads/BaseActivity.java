package com.cyvifen.personalstickers.wastickers.ads;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, for helpers that need it as a Context or an Activity.
     */
    public Activity getActivityContext() {
        return this;
    }
}
