/*
 * Robolectric tests for two screens that turn images on the device into sticker packs. Whatsticker
 * reads one fixed sticker folder on external storage, and Main2Activity lists folders from the
 * media store, which MediaProvider serves from the rows insertImages adds. routeFromHome reaches a
 * screen the way the home buttons do, first resetting the shared StickerFiles.homeAdConfig. tap
 * makes a pack from a row, which shows a progress dialog and appends the pack to
 * StickerPackRepository, and finishOpensDetailsOf then follows that dialog to the pack's details.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AppTestSupport;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhonePacksTest extends AppTestSupport {

    @Test
    public void storeButtonListsWhatsAppStickersInGroupsOfThirtyAndATappedGroupBecomesAPack() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/Whatsapp Stickers");
        // 65 files make groups of 30, 30 and 5, hence three rows. Each file's content is its own
        // name, so every file differs byte for byte.
        for (int i = 0; i < 65; i++)
            write(new File(folder, "s" + i + ".png"));
        // The screen is opened with the intent that the home store button routes to, so the
        // routing is checked as well.
        Whatsticker screen = Robolectric.buildActivity(Whatsticker.class, routeFromHome(R.id.ivCreateStickr_store, Whatsticker.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(2) != null));
        assertEquals("Tranding Pack21", text(list, 2, R.id.txt_folder_name));

        StickerPack pack = tap(list, 0);
        assertEquals("Tranding01", pack.getName());
        // A pack's files live under files/packs/, in a folder named by its identifier.
        File[] inPack = new File(context().getFilesDir(), "packs/" + pack.identifier).listFiles();
        assertEquals(29 + 1, inPack.length);
        // tray.png must hold the same bytes as the first file listed in the source folder.
        assertArrayEquals(Files.readAllBytes(folder.listFiles()[0].toPath()), Files.readAllBytes(new File(inPack[0].getParent(), "tray.png").toPath()));
        finishOpensDetailsOf(screen, pack);
        // 65 files: 30, 30 and the last 5
        assertEquals(5 + 1, new File(context().getFilesDir(), "packs/" + tap(list, 2).identifier).list().length);

        // Back starts ActivityHome explicitly.
        screen.onBackPressed();
        assertEquals(ActivityHome.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingWhatsAppFolderGivesAnEmptyList() {
        // No sticker folder was created, so the screen must open with an empty list.
        Whatsticker screen = Robolectric.buildActivity(Whatsticker.class).setup().get();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void sdcardButtonListsGalleryFoldersAndATappedFolderBecomesAPack() throws Exception {
        File cats = new File(Environment.getExternalStorageDirectory(), "Pictures/Cats");
        // Cats holds three images, one of them preview.png, and Dogs holds one; rows are named by
        // the last part of the folder path.
        insertImages(new File(cats, "a.png"), new File(cats, "b.png"), new File(cats, "preview.png"),
                new File(Environment.getExternalStorageDirectory(), "DCIM/Dogs/d.png"));
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class, routeFromHome(R.id.sdcard, Main2Activity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("Cats", text(list, 0, R.id.txt_folder_name));
        assertEquals("Dogs", text(list, 1, R.id.txt_folder_name));

        StickerPack pack = tap(list, 0);
        assertEquals("Sdcard0", pack.getName());
        // preview files stay out of the pack
        assertEquals(2 + 1, new File(context().getFilesDir(), "packs/" + pack.identifier).list().length);
        finishOpensDetailsOf(screen, pack);

        screen.onBackPressed();
        assertEquals(ActivityHome.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFolderMadeIntoAPackLosesItsNewLabel_theOtherKeepsIt() throws Exception {
        insertImages(new File(Environment.getExternalStorageDirectory(), "Pictures/Cats/a.png"),
                new File(Environment.getExternalStorageDirectory(), "DCIM/Dogs/d.png"), new File(Environment.getExternalStorageDirectory(), "DCIM/Dogs/e.png"));
        Main2Activity screen = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Before any pack is made, both folders show the New label.
        assertEquals(View.VISIBLE + " " + View.VISIBLE, newLabels(screen));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Making Dogs (row 1) into a pack records its paths, so later screens hide its label.
        finishOpensDetailsOf(screen, tap(list, 1));

        // the SD card screen, opened again, binds its folders anew
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertEquals(View.VISIBLE + " " + View.GONE, newLabels(again));
        // the index keeps the first folder's paths when the next one is added
        tap(again.findViewById(R.id.recycler_view), 0);
        // A third screen shows both labels gone.
        assertEquals(View.GONE + " " + View.GONE, newLabels(Robolectric.buildActivity(Main2Activity.class).setup().get()));
    }

    /**
     * Cats gets five images and Dogs one, so a holder first bound to Cats has a fifth preview that
     * Dogs must clear.
     */
    @Test
    public void aRowRecycledForAFolderOfFewerFilesShowsNoPreviewsOfTheFolderBefore() throws Exception {
        File cats = new File(Environment.getExternalStorageDirectory(), "Pictures/Cats");
        insertImages(new File(cats, "a.png"), new File(cats, "b.png"), new File(cats, "c.png"), new File(cats, "d.png"),
                new File(cats, "e.png"), new File(Environment.getExternalStorageDirectory(), "DCIM/Dogs/d.png"));
        for (File image : new File[]{cats, new File(Environment.getExternalStorageDirectory(), "DCIM/Dogs")})
            for (File file : image.listFiles())
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", file);
        RecyclerView list = Robolectric.buildActivity(Main2Activity.class).setup().get().findViewById(R.id.recycler_view);
        // A raw cast lets the test call onBindViewHolder on the adapter directly, with any holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> folders = (RecyclerView.Adapter) list.getAdapter();
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView fifth = row.itemView.findViewById(R.id.img_folder5);
        // Binds Cats into the holder again and waits for its fifth preview to load.
        folders.onBindViewHolder(row, 0);
        assertTrue(waitFor(() -> fifth.getDrawable() != null));

        // the second folder holds a single file
        folders.onBindViewHolder(row, 1);
        // Checked without waiting: binding a one-file folder must clear the fifth slot in the bind
        // itself, before any load could finish.
        assertNull(fifth.getDrawable());
    }

    /** The visibility of each folder's "New" label, in row order. */
    private static String newLabels(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits until the second row's holder exists. The result is two visibility ints, for
        // example "0 8" for View.VISIBLE then View.GONE.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_newtab).getVisibility() + " "
                + list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_newtab).getVisibility();
    }

    /**
     * Home button → no interstitial → StickerPackListActivity routes by title. Returns the screen's intent, once the
     * circle ad config is in.
     */
    private static Intent routeFromHome(int button, Class<? extends Activity> screen) {
        // Clearing the static config first makes the wait below see a value loaded by this home
        // screen, not one left by an earlier test.
        StickerFiles.homeAdConfig = null;
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertTrue(waitFor(() -> StickerFiles.homeAdConfig != null));
        home.findViewById(button).performClick();
        // Only create() is run: the router starts its target from onCreate, and that start is read
        // right after.
        Activity router = Robolectric.buildActivity(StickerPackListActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a row: the progress dialog shows and the pack made from the row is the newest in the repository. */
    private static StickerPack tap(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The newest pack is taken to be the last entry of the repository's list.
        ArrayList<StickerPack> packs = StickerPackRepository.getStickerPacks();
        return packs.get(packs.size() - 1);
    }

    /** The circle ad shows; the dialog's button turns into Finish a second later and opens the pack's details. */
    private static void finishOpensDetailsOf(Activity screen, StickerPack pack) {
        // The ad view must be visible while the dialog is up.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAdView).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.btnDownload);
        // The button starts disabled and is polled until its text reads Finish; contentEquals
        // compares the CharSequence directly.
        assertFalse(button.isEnabled());
        assertTrue(waitFor(() -> "Finish".contentEquals(button.getText())));
        // Clicking Finish must dismiss the dialog and start the details screen, with the pack's
        // identifier in the sticker_pack extra.
        button.performClick();
        assertFalse(dialog.isShowing());
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(pack.identifier, details.getStringExtra("sticker_pack"));
    }

    private static String text(RecyclerView list, int row, int id) {
        // The row's holder must already be bound, or this throws a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Parent folders are created first; the content is the file's own name, so every file is
     * distinct.
     */
    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), file.getName().getBytes(StandardCharsets.UTF_8));
    }

    /** Saves the images and adds their rows to the media store, as the device's media scanner would. */
    private static void insertImages(File... images) throws Exception {
        // Registers a new MediaProvider instance under the media authority before inserting, so
        // the screen's queries read these rows.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (File image : images) {
            write(image);
            ContentValues row = new ContentValues();
            // Only DATA and DISPLAY_NAME are stored, the two columns the provider keeps.
            row.put(MediaStore.Images.Media.DATA, image.getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
            context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    /** The device's media store: the rows inserted, each with its file path and name. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Holds the rows in insertion order, each as path then name, kept per provider instance.
         */
        private final ArrayList<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The returned URI ends in the row's 1-based position; for example, the first insert
            // ends in /1.
            rows.add(new Object[]{values.getAsString(MediaStore.Images.Media.DATA), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)});
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Always returns the DATA and DISPLAY_NAME columns with every row, whatever
            // projection, selection or order is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            for (Object[] row : rows)
                cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
}
