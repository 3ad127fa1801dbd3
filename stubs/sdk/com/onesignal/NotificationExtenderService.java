// Stand-in for OneSignal 3.x's NotificationExtenderService: push services are not rebuilt here, so nothing
// arrives by itself. A test hands a notification in with processNotification(result): it calls
// onNotificationProcessing, shows the notification with default settings when that returns false, and tells
// OneSignal's NotificationReceivedHandler (set by init()) about each notification shown.
// displayNotification really posts a notification through NotificationManager.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {
    static final String CHANNEL_ID = "fcm_fallback_notification_channel";
    private static int nextNotificationId = 1;

    private OSNotificationReceivedResult currentResult;
    private boolean shown;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** A test's way to hand in a notification. Returns true when it was shown. */
    public boolean processNotification(OSNotificationReceivedResult result) {
        currentResult = result;
        shown = false;
        if (!onNotificationProcessing(result) && !shown) {
            displayNotification(new OverrideSettings());
        }
        currentResult = null;
        if (shown && OneSignal.notificationReceivedHandler != null) {
            OSNotification notification = new OSNotification();
            notification.payload = result.payload;
            OneSignal.notificationReceivedHandler.notificationReceived(notification);
        }
        return shown;
    }

    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        OSNotificationPayload payload = currentResult.payload;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        OSNotificationDisplayedResult displayed = new OSNotificationDisplayedResult();
        displayed.androidNotificationId = nextNotificationId++;
        manager.notify(displayed.androidNotificationId, builder.build());
        OneSignal.shownNotificationIds.add(displayed.androidNotificationId);
        if (OneSignal.appContext == null) {
            OneSignal.appContext = getApplicationContext();
        }
        shown = true;
        return displayed;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
