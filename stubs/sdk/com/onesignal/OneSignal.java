// Stand-in for OneSignal 3.x's OneSignal: push services are not rebuilt here; nothing is delivered by itself.
// init() keeps the received handler, which NotificationExtenderService.processNotification (a test's way to hand
// in a notification) calls for each notification it shows; clearOneSignalNotifications() cancels those.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    static NotificationReceivedHandler notificationReceivedHandler;
    static Context appContext;
    static final List<Integer> shownNotificationIds = new ArrayList<>();

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Cancels every notification shown through NotificationExtenderService. */
    public static void clearOneSignalNotifications() {
        if (appContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : shownNotificationIds) {
            manager.cancel(id);
        }
        shownNotificationIds.clear();
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler receivedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        /** Nothing is ever opened here, so the handler is never called. */
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        /** Notifications are always shown in the notification shade here. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public void init() {
            appContext = context.getApplicationContext();
            notificationReceivedHandler = receivedHandler;
        }
    }
}
