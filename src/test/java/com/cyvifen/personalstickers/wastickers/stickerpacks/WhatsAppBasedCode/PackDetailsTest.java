/*
 * Covers the two sticker-pack details screens and StickerContentProvider under Robolectric, with
 * native graphics so bitmaps are really drawn. openBoth opens StickerPackDetailsActivity with
 * show_up_button and StickerPackDetailsActivity1 without it, both for the same pack id, and most
 * tests run the same checks on both screens. query builds a content URI from the provider
 * authority and a path, and read drains a stream into bytes. Together they let the provider test
 * compare the served metadata, sticker rows and file contents with the files in the pack folder.
 * Packs come from MyPacksTest.makePack, and reset empties the static repository first.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import static com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.MyPacksTest.makePack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.AppPreferences;
import com.cyvifen.personalstickers.wastickers.ads.AppTestSupport;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackDetailsTest extends AppTestSupport {

    @Before
    public void reset() {
        // The repository list is static and is also filled by makePack, so it is emptied before
        // each test.
        StickerPackRepository.getStickerPacks().clear();
    }

    /** The two details screens, opened as the list rows open them. */
    private static List<Activity> openBoth(String packId) {
        return Arrays.asList(
                Robolectric.buildActivity(StickerPackDetailsActivity.class, new Intent(context(), StickerPackDetailsActivity.class)
                        .putExtra("show_up_button", true).putExtra("sticker_pack", packId)).setup().get(),
                Robolectric.buildActivity(StickerPackDetailsActivity1.class, new Intent(context(), StickerPackDetailsActivity1.class)
                        .putExtra("sticker_pack", packId)).setup().get());
    }

    private static Cursor query(String path) {
        return context().getContentResolver().query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/" + path), null, null, null, null);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end of the stream; each chunk is copied only up to n, so a
        // short last read adds no stale bytes from the buffer.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so callers pass a freshly opened one and do not close it
        // themselves.
        in.close();
        return out.toByteArray();
    }

    @Test
    public void gridShowsStickerImagesInColumnsByWidthAtLeastOne_dividerWhenScrolled_upGoesBack() throws Exception {
        StickerPack pack = makePack("Cats", 30);
        // the list screen, where the app first initialises Fresco, comes before the details
        ActivityConstants.title = "sdcard";
        Robolectric.buildActivity(StickerPackListActivity.class).create();
        Uri firstSticker = pack.getFileUri(context(), pack.stickers.get(0).identifier);
        int imageSize = context().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        List<Activity> screens = openBoth(pack.identifier);
        for (Activity details : screens) {
            RecyclerView grid = details.findViewById(R.id.sticker_list);
            GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
            // a 320 px wide list of 88 px images
            assertTrue(waitFor(() -> layout.getSpanCount() == 3 && Fresco.getImagePipeline().isInBitmapMemoryCache(firstSticker)));
            View divider = details.findViewById(R.id.divider);
            assertEquals(View.INVISIBLE, divider.getVisibility());
            // Scrolling down by one image height moves the first row off the top, and that is when
            // the divider must become visible.
            grid.scrollBy(0, imageSize);
            assertTrue(waitFor(() -> divider.getVisibility() == View.VISIBLE));

            // At half an image wide there is no room for one full column, yet the span count must
            // drop to 1, never to 0.
            grid.getLayoutParams().width = imageSize / 2;
            grid.requestLayout();
            assertTrue(waitFor(() -> layout.getSpanCount() == 1));
        }
        // only the screen opened with show_up_button has an up button
        shadowOf(screens.get(1)).clickMenuItem(android.R.id.home);
        assertFalse(screens.get(1).isFinishing());
        shadowOf(screens.get(0)).clickMenuItem(android.R.id.home);
        assertTrue(screens.get(0).isFinishing());
    }

    @Test
    public void videoThatFailsToLoadKeepsPackLocked_completedVideoUnlocksIt() throws Exception {
        StickerPack pack = makePack("Cats", 1);
        for (Activity details : openBoth(pack.identifier)) {
            View progress = details.findViewById(R.id.progress);
            View locked = details.findViewById(R.id.locked_view);
            View unlocked = details.findViewById(R.id.unlocked_view);
            // The previous screen's toast is cleared so the text check reads only this screen's
            // toast.
            ShadowToast.reset();
            // With no load filled, the video fails: the progress view shows and then goes away, a
            // toast appears, and the pack stays locked.
            details.findViewById(R.id.watch_video_button).performClick();
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertTrue(waitFor(() -> progress.getVisibility() == View.GONE));
            assertEquals("Try after some time video is not loding...", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, locked.getVisibility());
            assertEquals(View.GONE, unlocked.getVisibility());

            // fillNextLoadForTest makes the next load succeed, and the completed video swaps the
            // locked view for the unlocked one.
            RewardedVideoAd.fillNextLoadForTest();
            details.findViewById(R.id.watch_video_button).performClick();
            assertTrue(waitFor(() -> unlocked.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, locked.getVisibility());
        }
    }

    @Test
    public void addButtonsSendWhatsAppIntent_providerServesThePackAndItsFiles() throws Exception {
        StickerPack pack = makePack("Cats", 2);
        // Keeps the last screen's intent for the provider checks below; both screens must send the
        // same extras.
        Intent add = null;
        for (Activity details : openBoth(pack.identifier)) {
            details.findViewById(R.id.add_to_whatsapp_button).performClick();
            ShadowActivity.IntentForResult sent = shadowOf(details).getNextStartedActivityForResult();
            assertEquals(200, sent.requestCode);
            add = sent.intent;
            assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
            assertEquals(pack.identifier, add.getStringExtra("sticker_pack_id"));
            assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
            assertEquals("Cats", add.getStringExtra("sticker_pack_name"));
        }
        // Details1 counts its clicks
        assertEquals(1, new AppPreferences(context()).getVidAdsCount());

        // WhatsApp's part, with the intent's extras
        String id = add.getStringExtra("sticker_pack_id");
        // The provider is queried with the id taken from the intent, as the receiving app would
        // do.
        ContentResolver resolver = context().getContentResolver();
        // The metadata row gives the name, the publisher and the tray file name; the bytes served
        // under stickers_asset/<id>/<tray> must equal the file in the pack folder.
        try (Cursor metadata = query("metadata/" + id)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Cats", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Ann", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_publisher")));
            String tray = metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon"));
            assertArrayEquals(Files.readAllBytes(new File(StickerPack.getFolder(context(), id), tray).toPath()),
                    read(resolver.openInputStream(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/" + id + "/" + tray))));
        }
        // There is one row per sticker, so 2 here; the last row's file is fetched through the
        // provider and compared byte for byte.
        try (Cursor stickers = query("stickers/" + id)) {
            assertEquals(2, stickers.getCount());
            assertTrue(stickers.moveToLast());
            String file = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
            assertArrayEquals(Files.readAllBytes(new File(StickerPack.getFolder(context(), id), file).toPath()),
                    read(resolver.openInputStream(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers_asset/" + id + "/" + file))));
        }
    }

    @Test
    public void details1BackFinishesWhenTheInterstitialFails() throws Exception {
        Activity details1 = openBoth(makePack("Cats", 1).identifier).get(1);
        // With the interstitial failing, back must still finish the screen, though not necessarily
        // at once.
        details1.onBackPressed();
        assertTrue(waitFor(details1::isFinishing));
    }

    @Test
    public void unknownPackIdIsReportedAndServesNothing() {
        // An unknown id makes each screen show the "not found" toast and finish, and the provider
        // returns empty cursors, not null, for both paths.
        for (Activity details : openBoth("no-such-pack")) {
            assertTrue(details.isFinishing());
            assertEquals("Sticker pack not found", ShadowToast.getTextOfLatestToast());
        }
        try (Cursor metadata = query("metadata/no-such-pack"); Cursor stickers = query("stickers/no-such-pack")) {
            assertEquals(0, metadata.getCount());
            assertEquals(0, stickers.getCount());
        }
    }
}
