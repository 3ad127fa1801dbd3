/*
 * Intercepts each OneSignal notification and displays it with a custom color set through the
 * builder extender. It then logs the Android notification id that displayNotification returns.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class NotificationExtenderExample extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult osNotificationReceivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // Parsing with BigInteger and then intValue keeps the low 32 bits. An eight-digit hex
        // value above Integer.MAX_VALUE therefore becomes a negative int instead of failing, as it
        // would with Integer.parseInt.
        overrideSettings.extender = builder -> builder.setColor(new BigInteger("FFFF0000", 16).intValue());
        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(overrideSettings).androidNotificationId);
        // Returning true tells OneSignal the notification was handled here, so it does not post
        // its own copy as well.
        return true;
    }
}
