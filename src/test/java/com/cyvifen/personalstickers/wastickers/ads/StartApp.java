/*
 * Boots the app through the launcher activity the manifest names, waits until the home ad config
 * is loaded and the pager has pages, then forces a 480 × 800 layout and renders the whole window.
 * The wait's result is not asserted, so a slow start still draws whatever has loaded. Rendering
 * runs twice with a pause between, and only the second bitmap is saved; printTexts then walks the
 * view tree for visible text.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): the app launched from the manifest's launcher activity
 * with the stand-in server as its network; the home screen is drawn to target/home.png and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The class is resolved from the launch intent, so the run follows whatever the manifest
        // marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewPager pager = home.findViewById(R.id.hollyViewPager);
        waitFor(() -> StickerFiles.homeAdConfig != null && pager.getAdapter() != null && pager.getChildCount() > 0);
        View root = home.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // Exact measure specs fix the size regardless of Robolectric's configured screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The condition never holds, so this only waits out its limit of 500 before the next
            // pass.
            waitFor(() -> false, 500);
            if (i == 1)
                try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
        }
        System.out.println("Started " + launcher.getName() + "; home screen drawn to target/home.png. Texts shown:");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so nothing below it is printed;
        // otherwise the walk is depth first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
