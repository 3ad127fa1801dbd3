// Stand-in for OneSignal 3.x's OSNotificationDisplayedResult: the id the notification was posted under.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
