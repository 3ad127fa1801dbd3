// Stand-in for OneSignal 3.x's OSNotification: a shown notification, as handed to NotificationReceivedHandler.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
