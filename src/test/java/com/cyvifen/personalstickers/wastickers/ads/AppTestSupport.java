package com.cyvifen.personalstickers.wastickers.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * Host setup shared by the tests: the stand-in server of stubs/server is the app's network (JVM proxy settings and
 * the trust store of its TLS certificate, set before the application starts), and SoLoader finds a native-library
 * folder as on a device.
 */
public abstract class AppTestSupport {
    private static int port;
    private static int httpsPort;

    @BeforeClass
    public static void startServer() throws Exception {
        if (port == 0) {
            StandInServer server = new StandInServer(new File("stubs/server/data"), 0);
            port = server.start();
            httpsPort = server.httpsProxyPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(httpsPort));
        System.setProperty("javax.net.ssl.trustStore", StandInServer.KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    @Before
    public void hostSetup() {
        // Frames only when the clock moves on (waitFor moves it 10 ms a step): the endless zoom pulse would otherwise keep idle() busy.
        ShadowChoreographer.setPaused(true);
        File libs = new File(context().getCacheDir(), "lib");
        libs.mkdirs();
        context().getApplicationInfo().nativeLibraryDir = libs.getPath();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds or 10 s have passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
