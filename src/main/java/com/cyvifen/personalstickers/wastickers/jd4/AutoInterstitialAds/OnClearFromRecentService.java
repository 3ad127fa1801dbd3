package com.cyvifen.personalstickers.wastickers.jd4.AutoInterstitialAds;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

/**
 * Stays running only so the app can learn when its task is swiped out of recents.
 */
public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClearFromRecentService", "Service Started");
        // START_STICKY has the system recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");

        Calendar calExit = Calendar.getInstance();
        calExit.get(Calendar.HOUR_OF_DAY);
        calExit.get(Calendar.MINUTE);

        // Ends the service once the app's task has been removed.
        stopSelf();
    }
}
