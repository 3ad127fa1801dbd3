/*
 * Application subclass that runs once per process start and wires up shared services. It stores
 * itself in a static field for getInstance, then asynchronously requests the house-ad config for
 * this package, creates the database tables, constructs an AdManager and sets up OneSignal push
 * handling. The ad request's reply goes to HomeAdCallback, which parses it into
 * StickerFiles.homeAdConfig, calls back into syncAdList and saves the raw text through writeText
 * to the file from getHomeAdDataFile. All startup steps share one try block, so a failure in any
 * step skips every step after it.
 */
package com.cyvifen.personalstickers.wastickers.jd4.adsconfig;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import app.network.ApiService;
import app.network.DatabaseAdapter;
import app.network.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.internal.Util;

public class GlobalApplication extends Application {


    Context appContext;


    private static GlobalApplication instance;


    @Override
    public void onCreate() {
        super.onCreate();
        try {

            // Assigned first so getInstance returns this object to later code; before onCreate
            // runs it returns null.
            instance = this;

            appContext = getApplicationContext();


            MultiDex.install(this);

            // enqueue returns at once and the reply arrives later on a callback, so
            // StickerFiles.homeAdConfig and homeAds may still be unset while the rest of startup
            // and early screens run.
            fetchHomeAdConfig();

            //create database
            DatabaseAdapter.createTables(getApplicationContext());

            new AdManager(this);

            //one signal
            OneSignal.Builder builder = OneSignal.startInit(this);
            // Both handlers and the display option must be set on the builder before init()
            // applies them.
            builder.setNotificationReceivedHandler(new NotificationReceivedListener());
            builder.setNotificationOpenedHandler(new NotificationOpenedListener());
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class NotificationReceivedListener implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            OSNotificationPayload note = notification.payload;
            String id = note.notificationID;
            String text = note.title;

            // Only the notification id is logged; the payload is not otherwise acted on.
            Log.e("OneSignalExample", "NotificationID received: " + id);
        }
    }

    private class NotificationOpenedListener implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Opening any notification clears every OneSignal notification still shown.
            OneSignal.clearOneSignalNotifications();
        }
    }


    public static GlobalApplication getInstance() {

        return instance;
    }


    static File getHomeAdDataFile(Context context) {
        // The cache lives in the app's internal files folder under the fixed name "HomeAdData",
        // the same file HomeAdCallback overwrites.
        return new File(getFilesDirPath(context), "HomeAdData");
    }


    private static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }


    static void writeText(File file, String text) {
        // Replaces any earlier content; errors are printed, not thrown, so a caller cannot tell a
        // failed write.
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(text.getBytes(Util.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    final void syncAdList() {
        // A null or empty ad list leaves the previous homeAds in place, so only a non-empty list
        // replaces them; homeAdConfig itself must already be non-null.
        if (StickerFiles.homeAdConfig.getAds() == null)
            return;
        if (StickerFiles.homeAdConfig.getAds().size() == 0)
            return;
        StickerFiles.homeAds = StickerFiles.homeAdConfig.getAds();
    }

    private void fetchHomeAdConfig() {
        RetrofitClient.getClient()
                .create(ApiService.class)
                .getHouseAds(getApplicationContext().getPackageName())
                .enqueue(new HomeAdCallback(GlobalApplication.this));
    }
}
