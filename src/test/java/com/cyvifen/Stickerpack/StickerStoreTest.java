/*
 * Robolectric tests of the sticker store flow: the home sticker button leads through
 * StickerPackListActivity to Sticker_home, whose category rows each load their own items. Search
 * filters those rows, Sub_store lists the category held in StickerFiles.savedPath, and tapping an
 * item fetches and extracts its zip, turns it into a pack and opens StickerPackDetailsActivity.
 * Other tests cover failed downloads and a zip entry that climbs out of its destination.
 * StickerFiles.savedPath is static state shared across screens, so tests that build Sub_store set
 * it first. Loads happen asynchronously, so results are polled with waitFor.
 */
package com.cyvifen.Stickerpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest extends AppTestSupport {

    @Test
    public void stickerButtonOpensStoreListingEachCategoryWithItsOwnItemsAndSeeAllOpensSubStore() {
        // setup drives the home screen to resumed so the button can be clicked.
        ActivityHome start = Robolectric.buildActivity(ActivityHome.class).setup().get();
        start.findViewById(R.id.stickerlist_imageview).performClick();
        // StickerPackListActivity only routes: it is created from the intent home started, and the
        // intent it starts in turn is checked.
        Activity router = Robolectric.buildActivity(StickerPackListActivity.class, shadowOf(start).getNextStartedActivity()).create().get();
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(Sticker_home.class.getName(), intent.getComponent().getClassName());

        Sticker_home home = Robolectric.buildActivity(Sticker_home.class, intent).setup().get();
        // Both rows must be bound before their views can be read.
        assertTrue(waitFor(() -> row(home, 0) != null && row(home, 1) != null));
        // The progress layout hides once the categories have loaded.
        assertEquals(View.GONE, home.findViewById(R.id.Rel_Progressbar).getVisibility());
        assertEquals("love", ((TextView) row(home, 0).itemView.findViewById(R.id.Text_folder)).getText().toString());
        // each row posts its own cat_id to item_data.php: Love has Hearts and Hugs, Funny has Faces
        assertTrue(waitFor(() -> items(row(home, 0)) != null && items(row(home, 1)) != null));
        // names joins each item's getDownload value with single spaces.
        assertEquals("Hearts Hugs", names(items(row(home, 0)).items.toArray()));
        assertEquals("Faces", names(items(row(home, 1)).items.toArray()));

        // Clicking Text_cat on row 1 opens Sub_store for that row's category.
        row(home, 1).itemView.findViewById(R.id.Text_cat).performClick();
        assertEquals(Sub_store.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The category id passes to Sub_store through static state, not an intent extra.
        assertEquals("2", StickerFiles.savedPath);
    }

    @Test
    public void searchFiltersRowsByCategoryNameIgnoringCaseAndClosingItRestoresAll() {
        Sticker_home home = Robolectric.buildActivity(Sticker_home.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_cat_list);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // Remembered so closing the search can be checked against the full count.
        int all = list.getAdapter().getItemCount();

        // Opening the search field hides the title and back button.
        home.searchView.setIconified(false);
        assertEquals(View.GONE, home.titleText.getVisibility());
        assertEquals(View.GONE, home.backButton.getVisibility());
        // "fUN" matches "Funny" regardless of case; false sets the query without submitting it.
        home.searchView.setQuery("fUN", false);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Funny", home.stickerAdapter.items.get(0).getPackageName());

        // An empty query brings back every row.
        home.searchView.setQuery("", false);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == all));
        home.searchView.setIconified(true);
        assertEquals(View.VISIBLE, home.titleText.getVisibility());
        assertEquals(View.VISIBLE, home.backButton.getVisibility());
    }

    @Test
    public void subStoreShowsTheSavedCategorysItemsInThreeColumns() {
        // Set first, so the screen built next lists category 1.
        StickerFiles.savedPath = "1";
        Sub_store store = Robolectric.buildActivity(Sub_store.class).setup().get();
        assertTrue(waitFor(() -> store.adapter != null));
        assertEquals(View.GONE, store.progressLayout.getVisibility());
        // Sub_store lays its items out three to a row.
        assertEquals(3, ((GridLayoutManager) store.categoryList.getLayoutManager()).getSpanCount());
        // Category 1 holds the same items as the Love row in the first test.
        assertEquals("Hearts Hugs", names(store.adapter.items.toArray()));
    }

    @Test
    public void tappingAnItemInEitherScreenDownloadsAndExtractsItsZipAndOpensItsNewPack() {
        // Category 4; its first item is "Lights".
        StickerFiles.savedPath = "4";
        Sub_store store = Robolectric.buildActivity(Sub_store.class).setup().get();
        assertTrue(waitFor(() -> store.categoryList.findViewHolderForAdapterPosition(0) != null));
        // img_priv starts the download of that item's zip.
        store.categoryList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_priv).performClick();
        assertPackOpened(store, "Lights");

        Sticker_home home = Robolectric.buildActivity(Sticker_home.class).setup().get();
        assertTrue(waitFor(() -> row(home, 0) != null && items(row(home, 0)) != null));
        // subCatList is the row's inner list of items.
        RecyclerView hearts = row(home, 0).subCatList;
        assertTrue(waitFor(() -> hearts.findViewHolderForAdapterPosition(0) != null));
        hearts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_priv).performClick();
        assertPackOpened(home, "Hearts");
    }

    @Test
    public void aMissingOrCutOffArchiveMakesNoPackAndTellsTheUser() throws Exception {
        // a fresh install: none of the nested storage folders exists yet
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        if (android.exists())
            Files.walk(android.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        // The call must create the missing nested folders itself.
        assertTrue(new File(StickerFiles.getExternalFilesDir()).isDirectory());

        // Category 3 holds the "Missing" and "Broken" items.
        StickerFiles.savedPath = "3";
        Sub_store store = Robolectric.buildActivity(Sub_store.class).setup().get();
        assertTrue(waitFor(() -> store.categoryList.findViewHolderForAdapterPosition(1) != null));
        // "Missing" is not on the server; "Broken" is a zip cut off in its first entry
        for (int i = 0; i < 2; i++) {
            // Cleared so the check sees only a toast from this click.
            ShadowToast.reset();
            store.categoryList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_priv).performClick();
            assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null, 20000));
            // Both failures show the same message.
            assertEquals(store.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
            // No details screen opens for a failed item.
            assertNull(shadowOf(store).getNextStartedActivity());
        }
    }

    @Test
    public void unzipRefusesAnEntryThatEscapesTheDestination() throws Exception {
        File zip = new File(context().getCacheDir(), "slip.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry name that climbs one level above the destination.
            out.putNextEntry(new ZipEntry("../escaped.png"));
            out.write(1);
            out.closeEntry();
        }
        try {
            StickerFiles.unzip(Robolectric.buildActivity(Activity.class).get(), zip, new File(context().getCacheDir(), "dest").getPath());
            // Reached only if unzip accepts the entry.
            fail();
        } catch (IOException expected) {
            // escaped.png would land in the cache dir beside dest; its absence shows nothing was
            // written.
            assertFalse(new File(context().getCacheDir(), "escaped.png").exists());
        }
    }

    /** The progress dialog shows; the zip is fetched, extracted and made into a pack whose details screen opens. */
    private static void assertPackOpened(Activity screen, String name) {
        // The dialog is checked right after the click, while the download is still running.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 20000));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The pack is found by the identifier the details intent carries.
        StickerPack pack = StickerPackRepository.getStickerPack(details.getStringExtra("sticker_pack"));
        assertEquals(name, pack.getName());
        String[] extracted = new File(StickerFiles.getExternalFilesDir() + "store/Stickers/" + name).list();
        Arrays.sort(extracted);
        // Sorted so the comparison does not depend on the order files are listed in.
        assertEquals("preview.png sticker_1.png sticker_2.png sticker_3.png", String.join(" ", extracted));
        // the pack's folder: its tray (copied from preview.png) and every non-preview file
        String[] inPack = new File(context().getFilesDir(), "packs/" + pack.identifier).list();
        Arrays.sort(inPack);
        assertEquals("sticker_1.png sticker_2.png sticker_3.png tray.png", String.join(" ", inPack));
        // The dialog is dismissed once the pack has opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Null until the row at that position is bound, which callers wait for.
     */
    private static Sticker_home.StickerListAdapter.StickerListHolder row(Sticker_home home, int position) {
        RecyclerView list = home.findViewById(R.id.rv_cat_list);
        return (Sticker_home.StickerListAdapter.StickerListHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static Sticker_home.CategoryAdapter items(Sticker_home.StickerListAdapter.StickerListHolder row) {
        // Each row's inner adapter holds that category's items.
        return (Sticker_home.CategoryAdapter) row.subCatList.getAdapter();
    }

    private static String names(Object[] items) {
        StringBuilder names = new StringBuilder();
        // A space goes only between items: "Hearts" then "Hugs" give "Hearts Hugs".
        for (Object item : items)
            names.append(names.length() == 0 ? "" : " ").append(((app.model.AppInfo) item).getDownload());
        return names.toString();
    }
}
