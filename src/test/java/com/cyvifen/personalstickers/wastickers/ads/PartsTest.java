/*
 * Robolectric tests that each build one piece of the app on its own and check it from outside.
 * View behaviours and RecyclerView subclasses are laid out and drawn. Storage helpers are checked
 * by reading back what they wrote to preferences, SQLite, files and zips. Services are checked
 * through the intents and notifications Robolectric records. Anything that settles on the main
 * looper, such as layout, binding or a behaviour reacting to a moved view, is polled with waitFor
 * from AppTestSupport, and its boolean result is asserted. Gallery answers media-store queries for
 * the StickerFiles test and Rows supplies fixed red rows to the list tests; neither keeps state
 * between calls.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.jd4.AutoInterstitialAds.OnClearFromRecentService;
import com.cyvifen.personalstickers.wastickers.jd4.activity.StickerItem;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.jd4.view.MyRecyclerView;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.BottomFadingRecyclerView;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.model.ItemDataService;
import app.model.LoggingApiClient;
import app.model.VersionInfo;
import app.network.ApiService;
import app.network.DatabaseAdapter;
import app.network.RetrofitClient;

/**
 * Robolectric supplies the Android framework on the JVM, so the views, providers and services here
 * run without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest extends AppTestSupport {

    /**
     * Drives AvatarImageBehavior through three toolbar positions: at rest, moved up but still
     * above the shrink ratio, and past it. The toolbar's start at Y 300 is the full travel, so Y
     * 30 is a tenth of the way (30 / 300), while the ratio works out to 100 / 500 = 0.2.
     */
    @Test
    public void avatarFollowsTheToolbarAndShrinksNearTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        Toolbar toolbar = new Toolbar(activity);
        CoordinatorLayout.LayoutParams toolbarParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        toolbarParams.topMargin = 300;
        coordinator.addView(toolbar, toolbarParams);
        ImageView avatar = new ImageView(activity);
        CoordinatorLayout.LayoutParams avatarParams = new CoordinatorLayout.LayoutParams(120, 120);
        avatarParams.leftMargin = 100;
        // The 20 px border comes in as an attribute, the way the behaviour would receive it from a
        // layout file.
        avatarParams.setBehavior(new AvatarImageBehavior(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.avatar_border, "20px").build()));
        coordinator.addView(avatar, avatarParams);
        activity.setContentView(coordinator);

        // centred on the toolbar's top edge; above the shrink ratio (120 - 20) / ((300 - 50) * 2) it only follows
        assertTrue(waitFor(() -> avatar.getY() == 240));
        toolbar.setY(150);
        // X stays at the 100 px left margin while the avatar only follows.
        assertTrue(waitFor(() -> avatar.getY() == 115 && avatar.getX() == 100));
        // at a tenth of the way, half past the ratio: half the size above the border, half way to the inset
        toolbar.setY(30);
        // Size: the 20 px border plus half of the 100 px above it, 20 + 50 = 70; Y and X are read
        // only after the size has settled.
        assertTrue(waitFor(() -> avatar.getWidth() == 70 && avatar.getHeight() == 70));
        assertEquals(15f, avatar.getY(), 0);
        assertEquals(33f, avatar.getX(), 0);
    }

    /**
     * MyRecyclerView is given MATCH_PARENT inside a full-screen frame, yet it is expected to take
     * the height of its rows and to drop to zero when its adapter has none.
     */
    @Test
    public void myRecyclerViewSizesItselfToItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyRecyclerView rows = new MyRecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(new Rows(3));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(frame);
        // Waits until layout has attached all three rows, so the draw below sees them.
        assertTrue(waitFor(() -> rows.getChildCount() == 3));

        // Robolectric draws no frames by itself
        rows.draw(new Canvas());
        // The height is checked only after drawing, since the resize follows from the draw pass
        // rather than from layout alone.
        assertTrue(waitFor(() -> rows.getHeight() == 303));
        // emptied: no rows, no height
        rows.setAdapter(new Rows(0));
        assertTrue(waitFor(() -> rows.getChildCount() == 0));
        // The empty list needs a second draw before it shrinks, for the same reason.
        rows.draw(new Canvas());
        assertTrue(waitFor(() -> rows.getHeight() == 0));
    }

    /**
     * Native graphics make the drawn bitmap hold real pixels, so colour and alpha can be read
     * back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bottomFadingRecyclerViewFadesOnlyAtTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomFadingRecyclerView rows = new BottomFadingRecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(new Rows(20));
        // Fading is switched on for both vertical edges with a 32 px length; the subclass is
        // expected to keep only the bottom one.
        rows.setVerticalFadingEdgeEnabled(true);
        rows.setFadingEdgeLength(32);
        activity.setContentView(rows);
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        // Scrolling first leaves content above the top, so an unfaded top pixel is a real result
        // rather than a list that had nothing to fade.
        rows.scrollBy(0, 500);
        assertTrue(waitFor(() -> rows.canScrollVertically(-1)));

        Bitmap bitmap = Bitmap.createBitmap(rows.getWidth(), rows.getHeight(), Bitmap.Config.ARGB_8888);
        rows.draw(new Canvas(bitmap));
        // The top-left pixel is fully opaque red, so there is no top fade.
        assertEquals(Color.RED, bitmap.getPixel(5, 0));
        // The bottom pixel has alpha below 0x40, so the bottom edge fades.
        assertTrue(Color.alpha(bitmap.getPixel(5, rows.getHeight() - 1)) < 0x40);
    }

    /**
     * Each check uses a new AppPreferences, so the values must come from persistent storage and
     * not from the object. The two hints change independently of each other.
     */
    @Test
    public void appPreferencesKeepHintsAndVideoAdCount() {
        AppPreferences preferences = new AppPreferences(context());
        // Defaults come first: both hints on and a count of 0.
        assertTrue(preferences.getHint() && preferences.getHint1());
        assertEquals(0, preferences.getVidAdsCount());

        preferences.setHint(false);
        preferences.setVidAdsCount(3);
        AppPreferences later = new AppPreferences(context());
        assertFalse(later.getHint());
        assertTrue(later.getHint1());
        assertEquals(3, later.getVidAdsCount());
        later.setHint1(false);
        assertFalse(new AppPreferences(context()).getHint1());
    }

    @Test
    public void databaseTablesAreCreatedAndCreatingAgainKeepsTheirRows() {
        // Deleting first makes the first createTables call start with no database file.
        context().deleteDatabase("Shayari.db");
        DatabaseAdapter.createTables(context());
        SQLiteDatabase db = context().openOrCreateDatabase("Shayari.db", Context.MODE_PRIVATE, null);
        // A row written between the two calls shows whether the second call keeps the existing
        // tables or replaces them.
        db.execSQL("INSERT INTO AllApp(name) VALUES (?)", new Object[]{"kept"});
        db.close();

        DatabaseAdapter.createTables(context());
        db = context().openOrCreateDatabase("Shayari.db", Context.MODE_PRIVATE, null);
        // All eight named tables must exist after both calls.
        assertEquals(8, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('AllApp', 'AppMaster', 'MOREAPP', 'AdsKeyMaster', 'CatAppMaster', 'PhotoFrameMaster', 'StickerMaster', 'StickerCatMaster')", null));
        assertEquals("kept", DatabaseUtils.stringForQuery(db, "SELECT name FROM AllApp", null));
        db.close();
    }

    @Test
    public void versionInfoOpensTheStorePageOfThePackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionInfo.openPlayStore(activity, "com.example.app");

        // Robolectric records the intent instead of launching anything, so the next started
        // activity is exactly what the method sent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", intent.getDataString());
    }

    /**
     * The calls run synchronously with execute() on the test thread, so the test needs the
     * configured server to answer.
     */
    @Test
    public void apiClientsReachTheServer() throws IOException {
        retrofit2.Response<Object> response = LoggingApiClient.getClient().create(ItemDataService.class).getItemData("2").execute();
        assertNotNull(response.raw().handshake()); // sent over TLS
        // The body type is Object, so the JSON arrives as nested maps and lists and is read by
        // casting.
        Map<?, ?> items = (Map<?, ?>) response.body();
        List<?> funny = (List<?>) items.get("item_data");
        assertEquals(1, funny.size());
        assertEquals("Faces", ((Map<?, ?>) funny.get(0)).get("subcat_name"));

        // This client returns the raw body, so it is matched as text, including the exact spacing
        // around the colon.
        String hub = RetrofitClient.getClient().create(ApiService.class).getAppsHub().execute().body().string();
        assertTrue(hub.contains("\"app_name\": \"Sticker Maker\""));
    }

    @Test
    public void storeAdDataIsWrittenAsUtf8ToTheFilesFolder() throws IOException {
        // The ad data file must sit directly in the app's files folder.
        File file = StoreAdDataUtils.getStoreAdDataFile(context());
        // The check mark is outside ASCII, so reading it back as UTF-8 shows how the writer
        // encodes.
        StoreAdDataUtils.writeStringToFile(file, "{\"name\":\"Stickers ✓\"}");

        assertEquals(context().getFilesDir(), file.getParentFile());
        assertEquals("{\"name\":\"Stickers ✓\"}", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void stickerFilesListTheGalleryByFolderAndTheirFiles() throws IOException {
        // Folder a gets 1.png, 2.png, Preview.png, an upper-case 3.PNG and a directory named
        // sub.png (made by mkdirs); folder b gets 4.png.
        File a = new File(context().getCacheDir(), "a");
        File b = new File(context().getCacheDir(), "b");
        new File(a, "sub.png").mkdirs();
        b.mkdirs();
        for (String name : new String[]{"a/1.png", "a/2.png", "a/Preview.png", "a/3.PNG", "b/4.png"})
            new File(context().getCacheDir(), name).createNewFile();
        // Registers Gallery under the media store's authority, so getImagePaths gets its rows from
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        ArrayList<String> paths = StickerFiles.getImagePaths(context());
        // Only the three paths Gallery returns come back, in its row order.
        assertEquals(Arrays.asList(a + "/1.png", a + "/2.png", b + "/4.png"), paths);
        // Grouping by parent folder gives a then b, each titled with its folder path; getIndex
        // here equals the number of paths in the folder, 2 and 1.
        ArrayList<StickerItem> folders = StickerFiles.groupByFolder(paths, new ArrayList<>());
        assertEquals(2, folders.size());
        assertEquals(a.getPath(), folders.get(0).getTitle());
        assertEquals(2, folders.get(0).getIndex());
        assertEquals(1, folders.get(1).getIndex());

        // From a's contents, listPngFiles returns only 1.png, 2.png and Preview.png, leaving out
        // the upper-case 3.PNG and the sub.png directory. The results are sorted because directory
        // listing order is unspecified.
        ArrayList<String> pngs = StickerFiles.listPngFiles(a.getPath());
        Collections.sort(pngs);
        assertEquals(Arrays.asList(a + "/1.png", a + "/2.png", a + "/Preview.png"), pngs);
        // listNonPreviewFiles returns bare names and leaves out Preview.png, but it keeps 3.PNG
        // and the sub.png directory.
        ArrayList<String> names = StickerFiles.listNonPreviewFiles(a.getPath());
        Collections.sort(names);
        assertEquals(Arrays.asList("1.png", "2.png", "3.PNG", "sub.png"), names);
    }

    @Test
    public void unzipExtractsUnderTheDestinationDropsTempAndRefusesEntriesOutsideIt() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dest = new File(context().getCacheDir(), "stickers");
        // The zip helper stores each entry's name as its content, so reading love/1.png back as
        // its own name shows it was extracted intact.
        StickerFiles.unzip(activity, zip("pack.zip", "love/1.png", "temp/junk.txt"), dest.getPath());

        assertEquals("love/1.png", new String(Files.readAllBytes(new File(dest, "love/1.png").toPath()), StandardCharsets.UTF_8));
        // Entries under temp/ must not remain in the destination.
        assertFalse(new File(dest, "temp").exists());
        try {
            // ../evil.png resolves to the cache folder, one level above dest; unzip must throw
            // IOException and leave no file there.
            StickerFiles.unzip(activity, zip("evil.zip", "../evil.png"), dest.getPath());
            throw new AssertionError("an entry outside the destination was extracted");
        } catch (IOException expected) {
            assertFalse(new File(context().getCacheDir(), "evil.png").exists());
        }
    }

    @Test
    public void notificationExtenderShowsThePushInRedAndLogsItsId() {
        ComponentName extender = new ComponentName(context(), NotificationExtenderExample.class);
        // This is the action OneSignal queries for its extender service. The manifest must declare
        // NotificationExtenderExample, in the app's own package, as the first service that answers
        // it.
        Intent oneSignalLooksFor = new Intent("com.onesignal.NotificationExtender").setPackage(context().getPackageName());
        assertEquals(extender.getClassName(), context().getPackageManager().queryIntentServices(oneSignalLooksFor, 0).get(0).serviceInfo.name);
        // A minimal received result: only title and body are set on the payload.
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.title = "New stickers";
        received.payload.body = "Love pack added";

        // create() runs the service's onCreate. processNotification must return true and post
        // exactly one notification.
        assertTrue(Robolectric.buildService(NotificationExtenderExample.class).create().get().processNotification(received));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        String logged = ShadowLog.getLogsForTag("OneSignalExample").get(0).msg;
        // The id is recovered by stripping the log prefix, so the log text and this parsing must
        // change together; for example, "Notification displayed with id: 7" gives 7.
        int id = Integer.parseInt(logged.replace("Notification displayed with id: ", ""));
        assertNotNull(shadowOf(manager).getNotification(id));
        // 0xFFFF0000 is opaque red as an ARGB int.
        assertEquals(0xFFFF0000, shadowOf(manager).getNotification(id).color);
    }

    @Test
    public void homeStartsClearFromRecentServiceWhichStopsItselfWhenTheTaskIsRemoved() throws Exception {
        // Setting up the home screen must start OnClearFromRecentService; Robolectric records the
        // start on the application.
        Robolectric.buildActivity(ActivityHome.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        ServiceInfo info = context().getPackageManager().getServiceInfo(started.getComponent(), 0);
        // FLAG_STOP_WITH_TASK must be off, because with it set Android stops the service itself
        // when the task goes and never calls onTaskRemoved.
        assertEquals(0, info.flags & ServiceInfo.FLAG_STOP_WITH_TASK);

        // The service is started with flags 0 and start id 1, and it must keep running after the
        // start command.
        OnClearFromRecentService service = Robolectric.buildService(OnClearFromRecentService.class, started).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Removing the task is what makes the service stop itself.
        service.onTaskRemoved(new Intent(context(), ActivityHome.class));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Writes a zip into the cache folder with one entry per given name, each holding its own name
     * as UTF-8 bytes. Try-with-resources finishes and closes the archive before the file is
     * returned.
     */
    private static File zip(String name, String... entries) throws IOException {
        File zip = new File(context().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    /** The phone's gallery: the file of each image, in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns follow the caller's projection, and each row carries two values, path
            // then name. MatrixCursor therefore accepts the rows only for a two-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : new String[]{"a/1.png", "a/2.png", "b/4.png"})
                cursor.addRow(new Object[]{new File(getContext().getCacheDir(), name).getPath(), name});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider has loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Rows 100 px high, all red. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain View, coloured red so drawn pixels show where the rows are.
            View row = new View(parent.getContext());
            row.setBackgroundColor(Color.RED);
            // The fixed 100 px height is the unit the list tests' expected heights are built on.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Every row is identical, so binding has nothing to do.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
