/*
 * Each call asks the connectivity service again and caches nothing.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check with the same test as ActivityHome.isNetworkAvailable.
 */
public class ConnectionCheck {
    private final Context context;

    public ConnectionCheck(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        // Goes through the application context, whatever kind of context was passed in.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // True only when an active network exists and reports both available and connected. No
            // active network gives false, as does a null service below.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        return false;
    }
}
