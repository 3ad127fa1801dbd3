/*
 * Shows the app's own sticker packs in a vertical list and walks the user through creating a new
 * one. onCreate sets up the ad banner, the pack repository, Fresco and the list, and passes a
 * shared stream to DataArchiver.importFromUri. It then opens the screen ActivityConstants.title
 * names, or finishes unless the intent action is "Already created". Creating a pack takes three
 * steps: showCreatePackDialog collects name and creator, showIconPickerDialog and
 * launchImagePicker park them in static fields and open the document picker, and onActivityResult
 * hands the picked image to createPack. Each resume starts a PackLoadTask that sets tray icons and
 * refreshes the adapter; each pause saves the packs and cancels that task.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.soloader.SoLoader;
import com.cyvifen.Stickerpack.Sticker_home;
import com.cyvifen.Stickerpack.Sub_store;
import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.AppPreferences;
import com.cyvifen.personalstickers.wastickers.ads.BaseActivity;
import com.cyvifen.personalstickers.wastickers.ads.DataArchiver;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Main2Activity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.Whatsticker;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Instance fields hold the list's view state, while the pending pack name and creator are static,
 * so they belong to the class rather than to one instance while the picker is open.
 */
public class StickerPackListActivity extends BaseActivity {

    private RecyclerView packListView;
    private StickerPackListAdapter adapter;
    private static Context appContext;
    /**
     * Receives row actions from the adapter; it is built with this activity so its callbacks reach
     * this instance.
     */
    private final StickerPackListAdapter.PackActionListener packListener = new PackItemListener(this);
    AppPreferences storageHelper;
    private LinearLayoutManager layoutManager;
    /**
     * The running icon loader: replaced on every onResume and cancelled in onPause.
     */
    private PackLoadTask loadTask;
    private ImageView addStickerButton;
    /**
     * The repository's list, read once in onCreate and passed both to the adapter and to every
     * PackLoadTask; later resumes reuse it rather than reading the repository again.
     */
    private ArrayList<StickerPack> stickerPacks;
    /**
     * Name and creator from the create dialog, stored by launchImagePicker and read by
     * onActivityResult when the picked image comes back with request code 2319.
     */
    private static String pendingPackName;
    private static String pendingCreator;
    /**
     * Set when onCreate opened the screen that ActivityConstants.title picked; this list then stays
     * beneath it.
     */
    private boolean routed;

    /**
     * Builds the create-pack dialog in code: one vertical layout holds the name and creator
     * fields, which share one LayoutParams with 50 px side margins and a 10 px bottom margin.
     */
    final void showCreatePackDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Create New Sticker Pack");
        builder.setMessage("Please specify title and creator for the pack.");
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText packNameEdit = new EditText(this);
        packNameEdit.setLines(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(50, 0, 50, 10);
        packNameEdit.setLayoutParams(params);
        packNameEdit.setHint("Pack Name");
        packNameEdit.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        layout.addView(packNameEdit);
        final EditText packAuthorEdit = new EditText(this);
        // setAutofillHints exists only from API 26, so older devices just skip the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packAuthorEdit.setAutofillHints("name");
        }
        packAuthorEdit.setLines(1);
        packAuthorEdit.setLayoutParams(params);
        packAuthorEdit.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        packAuthorEdit.setHint("Creator");
        layout.addView(packAuthorEdit);
        builder.setView(layout);
        // OK gets no listener here. Its real one is attached after show(), because getButton
        // returns the button only once the dialog is shown, and a listener set straight on the
        // button replaces the one that would dismiss the dialog, so DialogPositiveListener, which
        // holds the dialog, controls whether it closes.
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new DialogPositiveListener(this, packNameEdit, packAuthorEdit, dialog));
        // The creator field's editor action is given the same OK button through
        // EditorActionListener.
        packAuthorEdit.setOnEditorActionListener(new EditorActionListener(this, button));
    }

    /**
     * Fits as many previews per row as the first visible row's measured width allows, clamped to
     * 1..5: with 180 px previews, a 1000 px row gives 1000/180 = 5, and a 100 px row gives 0,
     * raised to 1. With no bound holder yet, as for an empty list or before the first layout, the
     * adapter keeps its current count.
     */
    private void updateSpanCount() {
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) packListView.findViewHolderForAdapterPosition(firstVisibleItem);
        if (viewHolder != null) {
            int maxColumns = viewHolder.imageRowView.getMeasuredWidth() / size;
            maxColumns = Math.min(5, Math.max(maxColumns, 1));
            adapter.setMaxStickersInRow(maxColumns);
        }
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 200 only matter when cancelled with data; a validation_error
        // extra, if present, is logged.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                final String errorMessage = data.getStringExtra("validation_error");
                if (errorMessage != null) {
                    Log.e("StickerPackList", "Validation failed:" + errorMessage);
                }
            }
        } else if (data != null && requestCode == 2319) {
            Uri selectedImage = data.getData();
            // A persistable read grant keeps the document URI readable after the app restarts;
            // takePersistableUriPermission exists only from API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getContentResolver().takePersistableUriPermission(selectedImage, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            createPack(pendingPackName, pendingCreator, selectedImage);
        }

    }


    /**
     * Back ends the activities of this task's affinity through finishAffinity, then starts
     * ActivityHome, so earlier screens in the task are not returned to.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        finish();
        startActivity(new Intent(StickerPackListActivity.this, ActivityHome.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_pack_list);
        addStickerButton= findViewById(R.id.Add_sticker);
        storageHelper = new AppPreferences(this);
        // The tap-target hint on the add button appears only when closeLabel is "open" and getHint
        // returns true; AddStickerListener receives its state changes.
        if (ActivityConstants.closeLabel.equals("open")) {
            if (storageHelper.getHint()) {

                new MaterialTapTargetPrompt.Builder(this)
                        .setTarget(R.id.Add_sticker)
                        .setPrimaryText("Click Here To Add New Sticker Pack")
                        .setPromptStateChangeListener(new AddStickerListener(this))
                        .show();
            }
        }
        final RelativeLayout bannerLayout = findViewById(R.id.Rel_banner);
        AdManager adManager = new AdManager();
        adManager.showBannerAd(this, bannerLayout);
        // The repository is initialised here, before getStickerPacks reads the packs the adapter
        // will show.
        StickerPackRepository.init(this);
        StickerPackDetailsActivity.initFresco(this);
        appContext = getApplicationContext();
        SoLoader.init(this, false);
        packListView = findViewById(R.id.sticker_pack_list);
        stickerPacks = StickerPackRepository.getStickerPacks();
        setupRecyclerView(stickerPacks);
        final String action = getIntent().getAction();
        // A pack shared to this screen as ACTION_SEND with an EXTRA_STREAM URI is handed to
        // DataArchiver.importFromUri. Such an intent then reaches the routing checks below, and
        // with no title set it is finished there, since its action is not "Already created".
        if (Intent.ACTION_SEND.equals(action)) {
            final Bundle extras = getIntent().getExtras();
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                final Uri fileUri = extras.getParcelable(Intent.EXTRA_STREAM);
                if (fileUri != null) {
                    DataArchiver.importFromUri(fileUri, this);
                }
            }
        }

        // This screen always hides the shared layout's app-link card and always shows the add
        // button.
        CardView cardcallapp = findViewById(R.id.cardcallapp);
        cardcallapp.setVisibility(View.GONE);

        addStickerButton.setVisibility(View.VISIBLE);
        addStickerButton.setOnClickListener(new AddStickerClickListener(this));


        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));

        // ActivityConstants.title picks a screen to open on top of this one. Any other value
        // finishes this activity at once, unless it is onResume's relaunch, which shows the list.
        if (ActivityConstants.title.equals("store")) {
            // title is cleared before the target starts, so the next onCreate of this screen does
            // not open it again.
            ActivityConstants.title = "";
            routed = true;
            startActivity(new Intent(this, Whatsticker.class));
        } else if (ActivityConstants.title.equals("sticker")) {
            ActivityConstants.title = "";
            routed = true;
            startActivity(new Intent(this, Sticker_home.class));
        } else if (ActivityConstants.title.equals("sdcard")) {
            ActivityConstants.title = "";
            routed = true;
            startActivity(new Intent(this, Main2Activity.class));
        } else if (ActivityConstants.title.equals("substore")) {
            ActivityConstants.title = "";
            routed = true;
            startActivity(new Intent(this, Sub_store.class));
        } else if (!"Already created".equals(action)) {
            finish();
        }

        // A footer of "yes" is used once: this screen passes straight on to ActivityHome through
        // onBackPressed. The field is reset to empty on both branches.
        if(ActivityConstants.footer =="yes"){

            ActivityConstants.footer ="";

            onBackPressed();
        }
        else{

            ActivityConstants.footer ="";
        }
    }

    @Override
    protected void onDestroy() {
        DataArchiver.saveStickerPacks(StickerPackRepository.getStickerPacks(), this);
        super.onDestroy();
    }

    /**
     * Passes the repository's packs to DataArchiver.saveStickerPacks each time the screen leaves
     * the foreground, as onDestroy does again at teardown.
     */
    @Override
    public void onPause() {
        super.onPause();
        DataArchiver.saveStickerPacks(StickerPackRepository.getStickerPacks(), this);
        // A task cancelled here never calls onPostExecute, so a paused screen's adapter is not
        // refreshed by it; onResume builds a new one.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one StoragePermissionListener sends, so a denial shows a notice
        // whose button asks again, and the cycle repeats on each new denial. Empty results, as
        // from an interrupted request, show nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this).setPositiveButton("Let's Go", new StoragePermissionListener(this)).create();
                alertDialog.setTitle("Notice!");
                alertDialog.setMessage("We've recognized you denied the storage access permission for this app.\n\n" +
                        "In order for this app to work, storage access is required.");
                alertDialog.show();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        String action = getIntent().getAction();

        // A new task is built each time, since an AsyncTask instance can run only once. It works
        // on the list read in onCreate, not a fresh repository read.
        loadTask = new PackLoadTask(this);

        loadTask.execute(stickerPacks);
        // Relaunch once with an action set when started without one and routed nowhere
        if (action == null && !routed) {
            Log.v("Example", "Force restart");
            Intent intent = new Intent(this, StickerPackListActivity.class);
            intent.setAction("Already created");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Uses a vertical LinearLayoutManager and reruns updateSpanCount on every global layout pass,
     * so the previews-per-row count follows the measured row width as it changes.
     */
    private void setupRecyclerView(List<StickerPack> packList) {
        adapter = new StickerPackListAdapter(packList, packListener);
        packListView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(packListView.getContext(), layoutManager.getOrientation());
        packListView.setLayoutManager(layoutManager);
        packListView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateSpanCount());
    }

    /**
     * Second step of creation: a notice that back or an outside tap cannot cancel, whose only
     * button hands both fields to PickIconListener.
     */
    void showIconPickerDialog(EditText packNameEdit, EditText packAuthorEdit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick your pack's icon image");
        builder.setMessage("Now you will pick the new sticker pack's icon image.")
                .setCancelable(false)
                .setPositiveButton("Let's go", new PickIconListener(this, packNameEdit, packAuthorEdit));
        builder.create().show();
    }

    /**
     * A random UUID becomes the pack identifier. The pack is added with four empty strings after
     * the icon URI, then StickerPackDetailsActivity opens on that identifier, flagged as newly
     * created and showing the up button.
     */
    private void createPack(String name, String author, Uri iconFileUri) {
        final String stickerPackUUIDString = UUID.randomUUID().toString();
        StickerPackRepository.addStickerPack(new StickerPack(
                stickerPackUUIDString, name, author, iconFileUri, "", "",
                "", "", this));
        Intent intent = new Intent(this, StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", stickerPackUUIDString);
        intent.putExtra("isNewlyCreated", true);
        this.startActivity(intent);
    }

    /**
     * Name and creator are stored before the picker starts because the result later carries only
     * the image URI; ACTION_OPEN_DOCUMENT returns a URI that accepts the persistable grant taken
     * in onActivityResult.
     */
    void launchImagePicker(String packName, String packCreator) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        pendingPackName = packName;
        pendingCreator = packCreator;
        startActivityForResult(intent, 2319);
    }

    /**
     * Loads each pack's tray icon off the main thread, then refreshes the adapter. The weak
     * reference lets a finished activity be collected. If it is gone, icons are skipped and the
     * list is returned unchanged.
     */
    static class PackLoadTask extends AsyncTask<List<StickerPack>, Void, List<StickerPack>> {

        private final WeakReference<StickerPackListActivity> activityWeakReference;

        PackLoadTask(StickerPackListActivity activity) {

            activityWeakReference = new WeakReference<>(activity);

        }

        @SafeVarargs
        @Override
        protected final List<StickerPack> doInBackground(List<StickerPack>... stickerPackLists) {
            // Only the first list is read; onResume always passes exactly one.
            List<StickerPack> stickerPackList = stickerPackLists[0];
            StickerPackListActivity activity = activityWeakReference.get();
            if (activity == null) {
                return stickerPackList;
            }
            // Icons are set on the pack objects themselves, so onPostExecute only has to notify
            // the adapter and does not use its argument.
            for (StickerPack stickerPack : stickerPackList) {
                stickerPack.setTrayIcon(TrayIconLoader.load(activity, stickerPack.identifier));
            }

            return stickerPackList;
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPacks) {
            StickerPackListActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // onPostExecute runs on the main thread, so touching the adapter here is allowed.
            activity.adapter.notifyDataSetChanged();
        }
    }

}
