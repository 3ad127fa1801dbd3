/*
 * Handles the exit dialog's buttons. The negative button cancels the dialog and leaves the app
 * running. The positive button finishes the activity's task stack on API 16 and later, then ends
 * the process with System.exit(0).
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

class ExitCallback extends CustomDialog.ButtonCallback {
    final Activity activity;
    final ExitAppDialog owner;

    ExitCallback(ExitAppDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onNegative(@NonNull CustomDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onPositive(@NonNull CustomDialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        }
        System.exit(0);
    }

}
