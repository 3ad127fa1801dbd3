/*
 * Starts the app as the manifest does under Robolectric and checks start-up and the home screen:
 * caching and local tables, the category pager, the circle ad and promo button, the three main
 * buttons, the link icons, and the back-press exit dialog. Before each test, awaitHouseAds resets
 * the static StickerFiles fields and waits for the house-ad config fetched at start-up, so each
 * test begins from the same ad state. Started activities are read from Robolectric's
 * started-activity queue one at a time, so a null result proves nothing else was started. Several
 * package-visible helpers here are also used by AppsHubTest.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvifen.Stickerpack.Sticker_home;
import com.cyvifen.Stickerpack.Sub_store;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Main2Activity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Whatsticker;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.model.ConfigResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Issue 5: start-up, the home screen and the exit dialog, from GlobalApplication and ActivityHome as the manifest starts them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {
    /**
     * Appending a package name to this prefix gives the store details URI that the app opens for
     * that package.
     */
    static final String STORE = "market://details?id=";

    @Before
    public void setUp() {
        awaitHouseAds();
    }

    /** Clears the shared ad state and waits for the house-ad config this test's GlobalApplication.onCreate fetches. */
    static void awaitHouseAds() {
        // These statics persist across tests in one JVM. Resetting them makes the counts and
        // non-null checks in each test reflect only that test's run.
        StickerFiles.homeAdConfig = null;
        StickerFiles.homeAds = null;
        StickerFiles.facebookInterstitial = null;
        StickerFiles.adMobInterstitial = null;
        StickerFiles.startAppAd = null;
        StickerFiles.adLoadCount = 0;
        StickerFiles.adClickCount = 0;
        StickerFiles.adShowCount = 0;
        ActivityConstants.title = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If the config never arrives, waitFor returns false after 10 s and the setup fails here
        // rather than in a later assertion.
        assertTrue(waitFor(() -> StickerFiles.homeAdConfig != null));
    }

    @Test
    public void startUpCachesHouseAdsCreatesTablesAndSetsUpAdsAndPush() throws Exception {
        // assertSame checks that homeAds is the very list object held by the config.
        assertSame(StickerFiles.homeAdConfig.getAds(), StickerFiles.homeAds);
        assertEquals(3, StickerFiles.homeAds.size());
        String cached = new String(Files.readAllBytes(new File(context().getFilesDir(), "HomeAdData").toPath()), StandardCharsets.UTF_8);
        // Only the entry under this app's package name is cached. The two sides are compared as
        // parsed JSON, so differences in whitespace or layout do not matter.
        assertEquals(JsonParser.parseString(read("house_ads.json")).getAsJsonObject().get(context().getPackageName()), JsonParser.parseString(cached));

        List<String> tables = new ArrayList<>();
        // Opens Shayari.db read-only and lists its table names from sqlite_master. containsAll
        // lets extra tables pass.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context().getDatabasePath("Shayari.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext())
                tables.add(c.getString(0));
        }
        assertTrue(tables.containsAll(Arrays.asList("AllApp", "AppMaster", "MOREAPP", "AdsKeyMaster", "CatAppMaster", "PhotoFrameMaster", "StickerMaster", "StickerCatMaster")));

        // the ad manager preloads an interstitial down the waterfall (none fills)
        assertTrue(waitFor(() -> StickerFiles.startAppAd != null));
        // The wait above is only on startAppAd. The two interstitials checked next must already be
        // set by the time it ends.
        assertNotNull(StickerFiles.facebookInterstitial);
        assertNotNull(StickerFiles.adMobInterstitial);

        // a pushed notification reaches the received handler the application set up
        OSNotificationReceivedResult pushed = new OSNotificationReceivedResult();
        pushed.payload = new OSNotificationPayload();
        pushed.payload.notificationID = "n-7";
        // Robolectric creates the extender service, and processNotification is called on it
        // directly. The handler is expected to log the notification id under the OneSignalExample
        // tag.
        Robolectric.setupService(NotificationExtenderExample.class).processNotification(pushed);
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream().anyMatch(l -> l.msg.equals("NotificationID received: n-7")));
    }

    @Test
    public void pagerShowsEachShownCategoryAndItsImageOpensSubStoreOnce_itsNewPackShowsInTheListBeneath() {
        ActivityHome home = startHome();
        ViewPager pager = home.findViewById(R.id.hollyViewPager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        // ViewPager's default offscreen limit of one keeps both neighbours of position 1 alive.
        // With three pages, that makes all three children of the pager.
        pager.setCurrentItem(1, false);
        assertTrue(waitFor(() -> pager.getChildCount() == 3));
        // A TreeMap sorts its keys, so the check does not depend on the order of the pager's
        // children.
        Map<String, View> pages = new TreeMap<>();
        for (int i = 0; i < 3; i++)
            pages.put(text(pager.getChildAt(i), R.id.packname) + " " + glideModel(pager.getChildAt(i).findViewById(R.id.sliderImage)), pager.getChildAt(i));
        // "Hidden" has status "0"
        assertEquals("[Festival http://api.example/qs1/previews/festival.png, Funny http://api.example/qs1/previews/funny.png, "
                + "Love http://api.example/qs1/previews/love.png]", pages.keySet().toString());
        assertEquals(3, ((WormDotsIndicator) home.findViewById(R.id.indicator)).getPager().getCount());

        // Tapping Funny's image sets savedPath to "2". The home screen then starts
        // StickerPackListActivity, which in turn starts Sub_store.
        pages.get("Funny http://api.example/qs1/previews/funny.png").findViewById(R.id.sliderImage).performClick();
        assertEquals("2", StickerFiles.savedPath);
        ActivityController<StickerPackListActivity> list = listBeneath(shadowOf(home).getNextStartedActivity(), Sub_store.class);

        // Sub_store makes the pack, opens its details and finishes: back from the details is the list, showing the pack
        list.pause().stop();
        StickerPackRepository.getStickerPacks().clear();
        Sub_store store = Robolectric.buildActivity(Sub_store.class).setup().get();
        RecyclerView items = store.findViewById(R.id.rv_cat_list);
        assertTrue(waitFor(() -> items.findViewHolderForAdapterPosition(0) != null));
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_priv).performClick();
        // Making the pack and starting its details is given 20 s instead of the default 10 s.
        assertTrue(waitFor(() -> shadowOf(store).peekNextStartedActivity() != null, 20000));
        Intent details = shadowOf(store).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(store.isFinishing());
        Activity detailsScreen = Robolectric.buildActivity(StickerPackDetailsActivity.class, details).setup().get();
        detailsScreen.onBackPressed();
        assertTrue(detailsScreen.isFinishing());
        // Bringing the list back must start nothing and must not finish it, and its first row must
        // show the new pack.
        list.restart().resume();
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        assertFalse(list.get().isFinishing());
        RecyclerView packs = list.get().findViewById(R.id.sticker_pack_list);
        assertTrue(waitFor(() -> packs.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Faces", text(packs.findViewHolderForAdapterPosition(0).itemView, R.id.sticker_pack_title));
    }

    @Test
    public void circleAdPulsesShowsTheNextAdEachResumeAndOpensTheAdShown() {
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        ActivityHome home = controller.get();
        // The layout's first animation is kept as zoomIn. The waits see it swap to another
        // animation, back to zoomIn, then back to that same other one, so the pulse alternates
        // between two animation objects.
        Animation zoomIn = home.adViewLayout.getAnimation();
        assertTrue(waitFor(() -> home.adViewLayout.getAnimation() != zoomIn));
        Animation zoomOut = home.adViewLayout.getAnimation();
        assertTrue(waitFor(() -> home.adViewLayout.getAnimation() == zoomIn));
        assertTrue(waitFor(() -> home.adViewLayout.getAnimation() == zoomOut));

        View adImage = home.findViewById(R.id.imgAd);
        assertEquals("http://api.example/icons/circle_quotes.png", glideModel(adImage));
        // Each pause and resume moves to the next circle ad, so the two ads alternate: quotes,
        // then frames, then quotes again.
        controller.pause().resume();
        assertEquals("http://api.example/icons/circle_frames.png", glideModel(adImage));
        adImage.performClick();
        // The click opens the ad currently shown (frames), using its full https store address.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes", nextUri(home));
        // back from the store, the next ad shows
        controller.pause().resume();
        assertEquals("http://api.example/icons/circle_quotes.png", glideModel(adImage));
    }

    @Test
    public void aPickerClosedWithNothingPickedLeavesTheHomeScreenAsItIs() {
        ActivityHome home = startHome();
        // Request code 2 is cancelled with null data, and the home screen must survive it.
        home.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void promoButtonAdvancesEvery4sWhileResumedAndOpensItsApp() {
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        ActivityHome home = controller.get();
        TextView promoText = home.findViewById(R.id.promo_button_text);
        List<String> shown = new ArrayList<>();
        // The first entry is recorded at time 0 and the clock then moves 4 s after each entry, so
        // the entries come from 0, 4 and 8 s. The last idle reaches 12 s, when Quote Maker shows,
        // which is why the click below opens its package.
        for (int i = 0; i < 3; i++) {
            shown.add(promoText.getText() + " " + glideModel(home.findViewById(R.id.promo_button_image)));
            idle(4000);
        }
        assertEquals(Arrays.asList("Photo Frames http://api.example/icons/circle_frames.png",
                "Quote Maker http://api.example/icons/circle_quotes.png", "Photo Frames http://api.example/icons/circle_frames.png"), shown);
        home.findViewById(R.id.llPromo).performClick();
        assertEquals(STORE + "com.example.quotemaker", nextUri(home));

        // While paused, 8 s would be two advances, but the text stays on Quote Maker, so the
        // rotation runs only while the screen is resumed.
        controller.pause();
        idle(8000);
        assertEquals("Quote Maker", promoText.getText().toString());

        goOffline();
        // Once offline, the tap starts nothing and only shows the no-internet toast.
        home.findViewById(R.id.llPromo).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThreeButtonsCarryOnPastTheUnfilledInterstitialToTheirScreensOnce() {
        ActivityHome home = startHome();
        int[] buttons = {R.id.stickerlist_imageview, R.id.ivCreateStickr_store, R.id.sdcard};
        List<Class<? extends Activity>> screens = Arrays.asList(Sticker_home.class, Whatsticker.class, Main2Activity.class);
        // Each button starts StickerPackListActivity, which then starts that button's screen once.
        // listBeneath checks this for each button in turn.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            listBeneath(shadowOf(home).getNextStartedActivity(), screens.get(i));
        }

        goOffline();
        home.findViewById(R.id.stickerlist_imageview).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // This button's offline toast is a fixed text, unlike the no_internet_message resource
        // used by the other buttons.
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsRateUsAndPrivacyPolicyOpenTheirPages() {
        ActivityHome home = startHome();
        home.findViewById(R.id.img_more).performClick();
        assertEquals("market://search?q=pub:sample%20studio", nextUri(home));
        home.findViewById(R.id.img_rateus).performClick();
        assertEquals(STORE + home.getPackageName(), nextUri(home));
        home.findViewById(R.id.img_privacy).performClick();
        assertEquals("http://policy.example/privacy.html", nextUri(home));

        // A config with an empty PrivacyPolicy array gives the button no address to open, so it
        // toasts instead.
        StickerFiles.homeAdConfig = new Gson().fromJson("{\"PrivacyPolicy\": []}", ConfigResponse.class);
        home.findViewById(R.id.img_privacy).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Privacy Policy Not Available Right Now", ShadowToast.getTextOfLatestToast());

        goOffline();
        home.findViewById(R.id.img_privacy).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backUnratedAsksForARatingThatOpensTheStorePageAboveThree() {
        // a low rating marks the app rated and stays
        ActivityHome home = startHome();
        Dialog dialog = exitDialog(home);
        // When unrated, the dialog shows the rating section and hides the suggestions pager.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_pager).getVisibility());
        assertEquals("Personal Stickers!", text(dialog.getWindow().getDecorView(), R.id.tvHelpRateAppTip));
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        assertTrue(rated());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // Clearing the preferences makes the app unrated again. Way 0 rates 4 and way 1 taps the
        // exit image; both mark the app rated, open the store page for this app's own package, and
        // finish the home screen.
        for (int way = 0; way < 2; way++) {
            prefs().edit().clear().commit();
            home = startHome();
            dialog = exitDialog(home);
            if (way == 0)
                ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
            else
                dialog.findViewById(R.id.exitimage).performClick();
            assertTrue(rated());
            assertEquals(STORE + home.getPackageName(), nextUri(home));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void backRatedSuggestsTheNextHouseAdButNeverThisApp() {
        // The app starts already rated, so back shows the suggestions pager instead of the rating
        // section.
        prefs().edit().putBoolean("rated_app", true).commit();
        ActivityHome home = startHome();
        // the first house ad is this app itself: nothing to suggest
        Dialog dialog = exitDialog(home);
        assertEquals(View.GONE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        ViewPager suggestions = dialog.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertTrue(waitFor(() -> suggestions.getAdapter() != null));
        // An adapter with zero pages shows that this app's own ad is skipped rather than shown.
        assertEquals(0, suggestions.getAdapter().getCount());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());

        // The second back press moves on to the next house ad, Photo Frames, shown as the pager's
        // only child.
        Dialog next = exitDialog(home);
        ViewPager pager = next.findViewById(R.id.view_pager);
        assertTrue(waitFor(() -> pager.getChildCount() == 1));
        assertEquals("Photo Frames", text(pager.getChildAt(0), R.id.tvAppName));
        pager.getChildAt(0).findViewById(R.id.btInstall).performClick();
        assertEquals(STORE + "com.example.photoframes", nextUri(home));
        // adClickCount was zeroed in setUp.
        assertEquals(2, StickerFiles.adClickCount);
    }

    static ActivityHome startHome() {
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    private static Dialog exitDialog(ActivityHome home) {
        // The back press is expected to open the exit dialog. The latest dialog is taken and must
        // be showing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static android.content.SharedPreferences prefs() {
        // This preferences file holds the rated_app flag that the exit dialog reads and writes.
        return context().getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE);
    }

    private static boolean rated() {
        return prefs().getBoolean("rated_app", false);
    }

    /**
     * Runs StickerPackListActivity as the home screen starts it: the chosen screen must be the last started, and
     * the only one, with the list left open beneath it. Returns the list's controller.
     */
    public static ActivityController<StickerPackListActivity> listBeneath(Intent intent, Class<? extends Activity> screen) {
        assertEquals(StickerPackListActivity.class.getName(), intent.getComponent().getClassName());
        // Clearing the application-wide record of started activities leaves the checks below
        // seeing only what the list itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<StickerPackListActivity> list = Robolectric.buildActivity(StickerPackListActivity.class, intent).setup();
        // The list must start the chosen screen, and the next null shows it starts nothing more.
        assertEquals(screen.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(list.get()).getNextStartedActivity());
        assertFalse(list.get().isFinishing());
        // the for-result record of the same start too
        shadowOf(list.get()).clearNextStartedActivities();
        return list;
    }

    static String nextUri(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A started intent with no data yields the text "null", while no started activity at all
        // yields null.
        return next == null ? null : String.valueOf(next.getData());
    }

    /** The address Glide was asked to load into the view. */
    static String glideModel(View view) {
        // replaceAll keeps only the text between "[model=" and the next ", " in the tag's string
        // form. If the pattern does not match, the whole string is returned unchanged.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).replaceAll(".*\\[model=(.*?), .*", "$1");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void goOffline() {
        // Setting the active network to null makes the app's connectivity checks see no
        // connection.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void idle(long millis) {
        // Unlike waitFor, this moves only the main looper's clock and runs the tasks that fall
        // due, without sleeping in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String read(String dataFile) throws Exception {
        // The file is read from the same data folder that AppTestSupport gives to the server, so
        // expectations match the served bodies.
        return new String(Files.readAllBytes(new File("stubs/server/data", dataFile).toPath()), StandardCharsets.UTF_8);
    }
}
