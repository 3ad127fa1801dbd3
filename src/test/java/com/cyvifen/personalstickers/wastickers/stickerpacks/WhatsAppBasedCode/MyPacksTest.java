/*
 * Drives the sticker-pack list screens and MainActivity under Robolectric, using packs built by
 * makePack and held in StickerPackRepository's static list. Before each test, reset empties that
 * list and restores the ActivityConstants title and close label, because these statics would
 * otherwise carry over between tests. openList reaches StickerPackListActivity the way the home
 * screen does. row waits for a RecyclerView row to bind, and prompt finds the hint overlay on the
 * window's decor view. The tests cover listing packs and reloading them, creating a pack through
 * the name dialog and the image picker, and importing a shared JSON file. They also cover the
 * one-time hint, routing by title, the add-pack intent and its result, storage denial and the
 * filtered StickerPackListActivity1.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AppPreferences;
import com.cyvifen.personalstickers.wastickers.ads.AppTestSupport;
import com.cyvifen.personalstickers.wastickers.ads.DataArchiver;
import com.cyvifen.personalstickers.wastickers.ads.HomeScreenTest;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;
import com.cyvifen.personalstickers.wastickers.jd4.activity.MainActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Main2Activity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Whatsticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import javax.imageio.ImageIO;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
public class MyPacksTest extends AppTestSupport {

    @Before
    public void reset() {
        // The repository list is static, so packs made by an earlier test would otherwise show up
        // in this test's rows and counts.
        StickerPackRepository.getStickerPacks().clear();
        // The list screen reads these static fields, so they are set to fixed values before every
        // test; one test below changes the title.
        ActivityConstants.title = "";
        ActivityConstants.closeLabel = "close";
    }

    /** A small PNG file in the cache folder, as a picked image would be. */
    static Uri png(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        // A blank 16x16 ARGB image is enough for ImageIO to write a valid PNG; calling again with
        // the same name overwrites the earlier file.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", file);
        return Uri.fromFile(file);
    }

    /** A pack made and stored the way the app makes one. */
    static StickerPack makePack(String name, int stickers) throws Exception {
        // A random UUID keeps identifiers distinct across packs and tests; the publisher is fixed,
        // and the row and provider assertions check it.
        StickerPack pack = new StickerPack(UUID.randomUUID().toString(), name, "Ann", png("tray_src.png"), "", "", "", "", context());
        for (int i = 0; i < stickers; i++) {
            pack.addSticker(png("s" + i + ".png"), context());
        }
        // The list and details tests find the pack only through this repository.
        StickerPackRepository.addStickerPack(pack);
        return pack;
    }

    /** Opens the list from a home button as the app does; returns the list left beneath the screen it opened. */
    private StickerPackListActivity openList(int homeButton, Class<? extends Activity> routedTo) {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(homeButton).performClick();
        // The home button's started intent, together with the screen class it is expected to route
        // to, is handed to HomeScreenTest.listBeneath, and get() returns the list activity itself.
        return HomeScreenTest.listBeneath(shadowOf(home).getNextStartedActivity(), routedTo).get();
    }

    private static StickerPackViewHolder row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.sticker_pack_list);
        // Rows bind after the activity is set up, so the holder is looked up only after waitFor;
        // if it never binds, the cast null is returned.
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return (StickerPackViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    private static View prompt(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the decor view's direct children are searched, as the prompt view is attached there
        // rather than inside the content layout; null means no hint is showing.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialTapTargetPrompt.PromptView) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w200dp")
    public void listShowsEveryPackWithPreviewsAndTrayAndOpensDetails_packsComeBackAfterRestart() throws Exception {
        // Cats has more stickers than fit in one preview row, so its row is cut short; Dogs is
        // there to check the second row and the order.
        StickerPack cats = makePack("Cats", 7);
        makePack("Dogs", 1);
        StickerPackListActivity list = openList(R.id.sdcard, Main2Activity.class);

        // The tray icon is filled in after the list appears, so the test waits for it and for the
        // second row before reading either.
        assertTrue(waitFor(() -> cats.trayIcon != null && row(list, 1) != null));
        StickerPackViewHolder row = row(list, 0);
        assertEquals("Cats", row.title.getText().toString());
        assertEquals("Ann", row.publisher.getText().toString());
        assertNotNull(row.trayIcon.getDrawable());
        // 200 px screen less 24 px row padding, 58 px previews: 3 of the 7 stickers fit
        assertEquals(3, row.imageRowView.getChildCount());
        assertEquals("Dogs", row(list, 1).title.getText().toString());

        // A row click opens the details screen and passes the pack identifier in the sticker_pack
        // extra.
        row.itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(cats.identifier, details.getStringExtra("sticker_pack"));

        // onPause is expected to save the packs: the repository is emptied and re-read with init,
        // and the same names come back in the same order, with all 7 Cats stickers.
        list.onPause();
        StickerPackRepository.getStickerPacks().clear();
        StickerPackRepository.init(context());
        assertEquals(Arrays.asList("Cats", "Dogs"), Arrays.asList(StickerPackRepository.getStickerPacks().get(0).getName(), StickerPackRepository.getStickerPacks().get(1).getName()));
        assertEquals(7, StickerPackRepository.getStickerPack(cats.identifier).stickers.size());
    }

    @Test
    public void addButtonAsksNameAndCreatorThenIconAndOpensTheNewPack() throws Exception {
        StickerPackListActivity list = openList(R.id.sdcard, Main2Activity.class);
        // The add button opens a dialog whose view holds the name field at child 0 and the creator
        // field at child 1.
        list.findViewById(R.id.Add_sticker).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        EditText creator = (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
        // A positive click with a blank field sets an error on that field and keeps the dialog
        // open; it closes only once both fields are filled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(name.getError());
        name.setText("Cats");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(creator.getError());
        assertTrue(dialog.isShowing());
        creator.setText("Ann");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // A second dialog follows the first, and its positive button starts the image picker for a
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // The test expects exactly this request code from the picker launch.
        assertEquals(2319, picker.requestCode);
        // A RESULT_OK carrying a PNG URI completes creation: the new pack opens in the details
        // screen with the entered name and creator, and its tray file in the pack folder is not
        // empty.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(png("icon.png")));

        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());
        StickerPack pack = StickerPackRepository.getStickerPack(details.getStringExtra("sticker_pack"));
        assertEquals("Cats", pack.getName());
        assertEquals("Ann", pack.publisher);
        assertTrue(new File(StickerPack.getFolder(list, pack.identifier), StickerPack.TRAY_FILE).length() > 0);
    }

    @Test
    public void sharedFileOfSavedPacksIsImported() throws Exception {
        StickerPack cats = makePack("Cats", 2);
        // The saved packs file is moved into the cache folder, which gives a file to share and
        // also removes the saved copy, so the pack can only come back through the import.
        DataArchiver.saveStickerPacks(StickerPackRepository.getStickerPacks(), context());
        File shared = new File(context().getCacheDir(), "shared.json");
        assertTrue(new File(context().getFilesDir(), "sticker_packs.json").renameTo(shared));
        // With the repository empty, the shared file is the only source for the pack.
        StickerPackRepository.getStickerPacks().clear();

        // An ACTION_SEND intent carries the file URI as EXTRA_STREAM; only create() runs, so the
        // import has to happen during onCreate.
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))).create().get();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.sticker_pack_list)).getAdapter().getItemCount());
        assertEquals("Cats", StickerPackRepository.getStickerPack(cats.identifier).getName());
        assertEquals(2, StickerPackRepository.getStickerPack(cats.identifier).stickers.size());
    }

    @Test
    public void hintShowsUntilDismissedThenNeverAgain() {
        StickerPackListActivity list = openList(R.id.sdcard, Main2Activity.class);
        MaterialTapTargetPrompt.PromptView prompt = (MaterialTapTargetPrompt.PromptView) prompt(list);
        assertEquals("Click Here To Add New Sticker Pack", prompt.getPromptOptions().getPrimaryText().toString());

        // A touch-down at (1,1) dismisses the prompt; after that the hint preference reads false,
        // and a new opening of the list shows no prompt.
        prompt.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(waitFor(() -> !new AppPreferences(context()).getHint()));
        assertNull(prompt(openList(R.id.sdcard, Main2Activity.class)));
    }

    @Test
    public void titleOpensItsScreenOnce_unknownTitleFinishesTheList() {
        // This home button routes to Whatsticker, and the list is left beneath it.
        openList(R.id.ivCreateStickr_store, Whatsticker.class);
        // a later opening of the list, as onResume's relaunch, shows the list
        StickerPackListActivity again = Robolectric.buildActivity(StickerPackListActivity.class, new Intent("Already created")).create().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());

        // A title that matches no known screen makes the list finish at once without starting
        // anything.
        ActivityConstants.title = "elsewhere";
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class).create().get();
        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void rowAddButtonSendsPackToWhatsApp_validationErrorLogged_deniedStorageAsksAgain() throws Exception {
        StickerPack cats = makePack("Cats", 1);
        StickerPackListActivity list = openList(R.id.sdcard, Main2Activity.class);
        // The row's add button is expected to start the enable-sticker-pack action for a result
        // with code 200, carrying the pack id, the provider authority and the pack name.
        row(list, 0).addButton.performClick();
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(200, add.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.intent.getAction());
        assertEquals(cats.identifier, add.intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, add.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Cats", add.intent.getStringExtra("sticker_pack_name"));

        // A cancelled result with a validation_error extra is logged under the StickerPackList tag
        // as "Validation failed:" followed directly by the message, with no space.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "too few stickers"));
        assertEquals("Validation failed:too few stickers", ShadowLog.getLogsForTag("StickerPackList").get(0).msg);

        // Request code 1 with the storage permission denied shows a "Notice!" dialog; its positive
        // button asks for the permission again with the same code.
        list.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice!", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(list).getLastRequestedPermission() != null));
        assertEquals(1, shadowOf(list).getLastRequestedPermission().requestCode);
    }

    @Test
    public void list1ShowsPassedPacksMatchingFilterWithAppCard_backFinishes() throws Exception {
        StickerPack cats = makePack("Cats", 1);
        // Only packs passed in sticker_pack_list are shown, filtered by filtertext: "Ca" drops
        // Dogs and keeps Cats, so one row remains and it is Cats.
        Intent intent = new Intent(context(), StickerPackListActivity1.class)
                .putParcelableArrayListExtra("sticker_pack_list", new ArrayList<>(Arrays.asList(makePack("Dogs", 1), cats)))
                .putExtra("filtertext", "Ca").putExtra("link", "com.other.app");
        StickerPackListActivity1 list = Robolectric.buildActivity(StickerPackListActivity1.class, intent).setup().get();

        assertEquals(1, ((RecyclerView) list.findViewById(R.id.sticker_pack_list)).getAdapter().getItemCount());
        row(list, 0).itemView.performClick();
        assertEquals(cats.identifier, shadowOf(list).getNextStartedActivity().getStringExtra("sticker_pack"));
        // The app card opens the store page built from the package name in the link extra.
        list.findViewById(R.id.cardcallapp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.other.app", shadowOf(list).getNextStartedActivity().getDataString());

        // The screen's finishing is waited for rather than checked at once.
        list.onBackPressed();
        assertTrue(waitFor(list::isFinishing));
    }

    @Test
    public void list1HidesAppCardForEmptyLink() {
        Intent intent = new Intent(context(), StickerPackListActivity1.class)
                .putParcelableArrayListExtra("sticker_pack_list", new ArrayList<StickerPack>())
                .putExtra("filtertext", "").putExtra("link", "");
        StickerPackListActivity1 list = Robolectric.buildActivity(StickerPackListActivity1.class, intent).setup().get();
        // An empty link hides the app card.
        assertEquals(View.GONE, list.findViewById(R.id.cardcallapp).getVisibility());
    }

    @Test
    public void mainActivityListsEveryPackAndItsRowAddButtonSendsThePackToWhatsApp() throws Exception {
        makePack("Cats", 1);
        StickerPack dogs = makePack("Dogs", 1);
        // MainActivity lists the repository's packs in insertion order with the same row holders,
        // so Dogs is row 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Dogs", row(main, 1).title.getText().toString());
        row(main, 1).addButton.performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, add.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.intent.getAction());
        assertEquals(dogs.identifier, add.intent.getStringExtra("sticker_pack_id"));
    }
}
