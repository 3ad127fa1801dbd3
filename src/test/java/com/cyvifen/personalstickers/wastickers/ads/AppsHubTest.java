/*
 * Drives the home screen's hub icon, the full-screen ad activities it starts with request code
 * 500, and AppsHubActivity, against the local server that AppTestSupport points the proxy settings
 * at. Before each test, the static ad state is reset and the test waits for the house-ad config,
 * using the HomeScreenTest helpers it imports. Started activities come off Robolectric's
 * started-activity queue one at a time, so a null from that queue shows that nothing more was
 * started. The hub tests rebuild the activity and wait for its ViewPager adapter, which appears
 * only once the hub data has been handled.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import static com.cyvifen.personalstickers.wastickers.ads.HomeScreenTest.STORE;
import static com.cyvifen.personalstickers.wastickers.ads.HomeScreenTest.glideModel;
import static com.cyvifen.personalstickers.wastickers.ads.HomeScreenTest.nextUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvifen.personalstickers.wastickers.jd4.activity.AppsHubActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdBasic;
import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdGradient;
import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdRoundRect;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.network.RetrofitClient;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issue 10: the home screen's hub icon, the full-screen house ads and the apps hub, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppsHubTest extends AppTestSupport {

    /**
     * House-ad state lives in statics that outlive a single test. Clearing homeResponse means the
     * assertion on it can only pass on a response loaded during this test.
     */
    @Before
    public void awaitHouseAds() {
        HomeScreenTest.awaitHouseAds();
        AppsHubActivity.homeResponse = null;
    }

    @Test
    public void hubIconOpensTheFullScreenAdsInTurnForRequest500() {
        ActivityHome home = HomeScreenTest.startHome();
        View hub = home.findViewById(R.id.img_hub);
        // the count as the app starts it (every test here leaves it there): the first tap shows a screen
        List<String> opened = new ArrayList<>();
        // The screen shown rotates through three classes by a count, so four taps give Basic,
        // Gradient, RoundRect and then Basic again. Each start must carry 500 both as the request
        // code and as the resultCode extra.
        for (int i = 0; i < 4; i++) {
            hub.performClick();
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(500, next.requestCode);
            assertEquals(500, next.intent.getIntExtra("resultCode", 0));
            opened.add(next.intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(FullScreenAdBasic.class.getName(), FullScreenAdGradient.class.getName(),
                FullScreenAdRoundRect.class.getName(), FullScreenAdBasic.class.getName()), opened);

        // a count that names no screen opens nothing, but still counts
        StickerFiles.adFailCount = 0;
        // This is the fifth tap. adFailCount was zeroed just above, so one failed show leaves it
        // at exactly 1.
        hub.performClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals(1, StickerFiles.adFailCount);

        // With no config the tap only toasts. Nothing is taken from the started queue between the
        // two taps, so the single null check at the end covers both of them.
        StickerFiles.homeAdConfig = null;
        hub.performClick();
        assertEquals("No Data Available !", ShadowToast.getTextOfLatestToast());
        HomeScreenTest.goOffline();
        hub.performClick();
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void fullScreenAdShowsTheNextHouseAdAndClosingLeadsToTheAppsHub() throws Exception {
        ActivityHome home = HomeScreenTest.startHome();
        List<String> names = new ArrayList<>();
        Activity ad = null;
        Intent shown = null;
        // Each pass taps the hub and runs the ad screen that was started. When the loop ends, ad
        // and shown refer to the third pass, which the checks below inspect.
        for (int i = 0; i < 3; i++) {
            home.findViewById(R.id.img_hub).performClick();
            shown = shadowOf(home).getNextStartedActivityForResult().intent;
            // Class.forName turns the started component name back into its activity class, so the
            // ad screen runs with the exact intent the home screen sent.
            ad = Robolectric.buildActivity(Class.forName(shown.getComponent().getClassName()).asSubclass(Activity.class), shown).setup().get();
            names.add(text(ad, R.id.ad_name));
        }
        assertEquals(Arrays.asList("Personal Stickers", "Photo Frames", "Quote Maker"), names);
        assertEquals(Arrays.asList("Write quotes on pictures.", "Rating: 4.0", "Downloads: 5K+", "http://promo.example/promo/icon_quotes.png", "http://promo.example/promo/banner_quotes.png"),
                Arrays.asList(text(ad, R.id.ad_description), text(ad, R.id.ad_rating), text(ad, R.id.ad_downloads), glideModel(ad.findViewById(R.id.ad_icon)), glideModel(ad.findViewById(R.id.ad_banner))));
        // Tapping the card opens the store details URI of the ad's package. Closing finishes the
        // screen with result code 500.
        ad.findViewById(R.id.ad_card).performClick();
        assertEquals(STORE + "com.example.quotemaker", nextUri(ad));
        ad.findViewById(R.id.ad_close).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(500, shadowOf(ad).getResultCode());

        // The home screen is sent both the ad's result 500 and a plain cancel for the same start.
        // Either one must lead on to the apps hub.
        for (int result : new int[]{500, Activity.RESULT_CANCELED}) {
            shadowOf(home).receiveResult(shown, result, null);
            assertEquals(AppsHubActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void appsHubCachesTheHubAndPagesHomeTopNewThenEachCategory() throws Exception {
        AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.apps_view);
        // The adapter is set once the hub response arrives on the main looper, so waitFor keeps
        // advancing the looper until then.
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        // The raw hub body is cached in the file StoreAdData and must match apps_hub.json
        // character for character.
        String cached = new String(Files.readAllBytes(new File(hub.getFilesDir(), "StoreAdData").toPath()), StandardCharsets.UTF_8);
        assertEquals(HomeScreenTest.read("apps_hub.json"), cached);
        assertEquals("Sticker Maker", AppsHubActivity.homeResponse.getHome().get(0).getAppName());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        // Home, Top and New come first, followed by one page per category.
        assertEquals(Arrays.asList("Home", "Top", "New", "Photo", "Games"), titles);

        View home = page(hub, pager, 0);
        assertEquals("Sticker Maker", HomeScreenTest.text(home, R.id.txtAppName));
        assertEquals("http://appshub.example/hub/banner_home.png", glideModel(home.findViewById(R.id.imgBanner)));
        home.findViewById(R.id.layout_banner).performClick();
        assertEquals(STORE + "com.example.stickermaker", nextUri(hub));
        // 12 apps: four in the top grid, six in the list (its last row without divider), two in the bottom grid
        Set<String> links = new HashSet<>();
        // The expected links are built from the same JSON. A link that is not a network URL is
        // treated as a package name and given the store prefix, matching what a row click opens.
        for (JsonElement app : JsonParser.parseString(HomeScreenTest.read("apps_hub.json")).getAsJsonObject().getAsJsonArray("Home").get(0).getAsJsonObject().getAsJsonArray("Apps")) {
            String link = app.getAsJsonObject().get("link").getAsString();
            links.add(URLUtil.isNetworkUrl(link) ? link : STORE + link);
        }
        Set<String> opened = new HashSet<>();
        // counts records the number of child rows in the top grid, the list and the bottom grid,
        // in the order of the lists array.
        int[] counts = new int[3];
        int[] lists = {R.id.recyclerViewAdGridTop, R.id.recyclerViewAdList, R.id.recyclerViewAdGridBottom};
        for (int l = 0; l < 3; l++) {
            RecyclerView list = home.findViewById(lists[l]);
            counts[l] = list.getChildCount();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // In the middle list, only the row at adapter position 5 (the sixth and last)
                // hides its divider.
                if (l == 1)
                    assertEquals(list.getChildAdapterPosition(row) == 5 ? View.GONE : View.VISIBLE, row.findViewById(R.id.rel_divider).getVisibility());
                // nextUri takes each started activity off the queue, so every row's link is read
                // exactly once.
                row.findViewById(R.id.layoutAd).performClick();
                opened.add(nextUri(hub));
            }
        }
        assertEquals("[4, 6, 2]", Arrays.toString(counts));
        // Sets ignore order and repeats, so this shows that every app link was opened by some row
        // and that no row opened anything else.
        assertEquals(links, opened);

        // four apps: no list, no bottom grid
        View photo = page(hub, pager, 3);
        // With only four apps, everything fits in the top grid.
        assertEquals(4, ((RecyclerView) photo.findViewById(R.id.recyclerViewAdGridTop)).getChildCount());
        assertEquals(View.GONE, photo.findViewById(R.id.layout_adList).getVisibility());
        assertEquals(View.GONE, photo.findViewById(R.id.recyclerViewAdGridBottom).getVisibility());
        // a category without apps
        View games = page(hub, pager, 4);
        assertEquals(View.VISIBLE, games.findViewById(R.id.layout_noData).getVisibility());
        assertEquals(View.GONE, games.findViewById(R.id.layoutMain).getVisibility());
    }

    @Test
    public void aFailedHubRequestShowsTheFailedState() throws Exception {
        // The working proxy port is saved here so it can be restored in the finally block.
        String port = System.getProperty("http.proxyPort");
        // Binding a free port and closing it straight away leaves nothing listening there, so
        // requests through that proxy fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        ((OkHttpClient) RetrofitClient.getClient().callFactory()).connectionPool().evictAll();
        try {
            AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class).setup().get();
            assertTrue(waitFor(() -> text(hub, R.id.apps_hub_message).equals("Could not load the apps hub. Please try again later.")));
            assertNull(((ViewPager) hub.findViewById(R.id.apps_view)).getAdapter());
        } finally {
            // Restoring the port lets later tests in the same JVM reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }

    /** The view of the hub page at position, once shown and laid out. */
    private static View page(AppsHubActivity hub, ViewPager pager, int position) {
        // The page's fragment is found by its fragmentTitle argument matching the page title. A
        // view with a height above zero shows that it has been laid out.
        pager.setCurrentItem(position, false);
        String title = pager.getAdapter().getPageTitle(position).toString();
        // A one-element array is used because the lambda cannot assign a local variable.
        View[] view = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments())
                if (title.equals(f.getArguments().getString("fragmentTitle")) && f.getView() != null && f.getView().getHeight() > 0)
                    view[0] = f.getView();
            return view[0] != null;
        }));
        return view[0];
    }

    /**
     * Looks the view up from the window's decor view, so any view in the activity's layout can be
     * found.
     */
    private static String text(Activity activity, int id) {
        return HomeScreenTest.text(activity.getWindow().getDecorView(), id);
    }
}
