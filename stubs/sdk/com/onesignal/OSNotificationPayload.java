// Stand-in for OneSignal 3.x's OSNotificationPayload: the fields the app and the extender service read.
package com.onesignal;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
}
