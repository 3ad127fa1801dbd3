// Stand-in for OneSignal 3.x's OSNotificationOpenResult: nothing is ever opened here (see OneSignal).
package com.onesignal;

public class OSNotificationOpenResult {
}
