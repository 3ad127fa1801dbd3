// Stand-in for OneSignal 3.x's OSNotificationReceivedResult: what NotificationExtenderService is handed
// (by a test, through processNotification; nothing is delivered by itself).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
