/*
 * Lists the device's image folders as rows of up to five preview thumbnails and turns a tapped
 * folder into a new sticker pack, while showing banner, native and rotating circle ads. onCreate
 * gathers image paths through StickerFiles, groups them into StickerItem folders, hands them to
 * FolderAdapter and opens a progress dialog that onResume later dismisses. Tapping a row shows
 * that dialog again and calls createStickerPack, which registers a pack in StickerPackRepository,
 * adds up to 29 of the folder's files and records their paths in StickerFileIndex. The dialog's
 * button then becomes a Finish button that opens the pack's details. Ad rotation reads and writes
 * the static StickerFiles.adLoadCount and homeAdConfig, so the ad index outlives this activity.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class Main2Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the circle ad. onResume hides it when there is no network or no circle ads, and
     * onCreate starts the zoom animations on it.
     */
    RelativeLayout adViewLayout;
    private RecyclerView recyclerView;
    private ImageView adImage;
    /**
     * Every onCreate sets it to a new adapter bound to this activity.
     */
    private FolderAdapter adapter;
    /**
     * Stays null until showProgressDialog runs in onCreate. onResume dismisses it, and row clicks
     * and the Finish button reuse the same instance.
     */
    private AlertDialog progressDialog = null;
    /**
     * Lives inside the progress dialog. It starts disabled at 10% progress, and createStickerPack
     * later switches it to an enabled Finish state at 100%.
     */
    private ActionProcessButton downloadButton;


    /**
     * Returns true only when the active network is both available and connected. A missing
     * connectivity service or no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo
                    .isAvailable() &&
                    networkInfo.isConnected();
        }
        return false;
    }

    private void setupRecyclerView() {
        // A grid with a single column, so each folder row spans the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Main2Activity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Builds a new dialog from the progressdialog layout on each call and replaces the stored
     * dialog and button references. A native ad is loaded into the dialog's nativeads slot.
     * Touches outside the dialog do not close it. Showing is skipped while the activity is
     * finishing, and any exception from setting the window background or showing is logged.
     */
    private void showProgressDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Main2Activity.this);
        LayoutInflater inflater = (LayoutInflater) Main2Activity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.progressdialog, null);
        alertDialogBuilder.setView(alertLayout);
        progressDialog = alertDialogBuilder.create();
        downloadButton = alertLayout.findViewById(R.id.btnDownload);

        downloadButton.setEnabled(false);

        downloadButton.setProgress(10);
        RelativeLayout nativeAdLayout = alertLayout.findViewById(R.id.nativeads);
        new AdManager().loadNativeAd(this, nativeAdLayout, new Main2AdsListener(this));
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            try {
                // A transparent window background leaves only the inflated layout visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes this activity and every activity below it in the task's affinity, then starts
     * ActivityHome. The start call still works after finish because this activity's context stays
     * valid until it is destroyed.
     */
    @Override
    public void onBackPressed() {

        finish();
        finishAffinity();
        startActivity(new Intent(this, ActivityHome.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);
        RelativeLayout bannerAdLayout = findViewById(R.id.Rel_banner);
        new AdManager().showBannerAd(this, bannerAdLayout);
        recyclerView = findViewById(R.id.recycler_view);
        final ArrayList<StickerItem> mediaItems = new ArrayList<>();
        final ArrayList<String> imagePaths = StickerFiles.getImagePaths(this);
        // The dialog opened here stays up until onResume dismisses it. It is shown again, with its
        // native ad and disabled button, when a row is tapped.
        showProgressDialog();
        // Fills mediaItems from imagePaths. The adapter treats each resulting item's title as a
        // folder path.
        StickerFiles.groupByFolder(imagePaths, mediaItems);
        adapter = new FolderAdapter(this, this, mediaItems);
        setupRecyclerView();
        Animation pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation loopAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adViewLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        // The zoom-in animation runs first. Each listener is handed the other animation, which
        // links the two on the ad view.
        adViewLayout.startAnimation(loopAnimation);
        loopAnimation.setAnimationListener(new LoopAnimationListener(this, pulseAnimation));
        pulseAnimation.setAnimationListener(new PulseAnimationListener(this, loopAnimation));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        // This dismisses the dialog that onCreate opened. Android always runs onCreate before
        // onResume, so progressDialog is set by then.
        progressDialog.dismiss();
        super.onResume();
        // Because of short-circuit evaluation, getCircleAds is only called once the network check
        // passes and the config is non-null.
        if (isNetworkAvailable() && StickerFiles.homeAdConfig != null &&
                StickerFiles.homeAdConfig.getCircleAds().size() > 0) {
            showNextAd();
        } else {
            adViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the shared index forward before showing, and wraps it to 0 when it reaches the ad
     * count. For example, with 3 ads and the counter at 2, the increment gives 3, which equals the
     * size, so ad 0 is shown. onClick reads the same index, so a tap opens the ad that is
     * currently displayed.
     */
    private void showNextAd() {

        StickerFiles.adLoadCount++;

        if (StickerFiles.adLoadCount == StickerFiles.homeAdConfig.getCircleAds().size()) {
            StickerFiles.adLoadCount = 0;
        }

        adViewLayout.setVisibility(View.VISIBLE);

        // The image URL is the fixed base plus the icon value of the selected ad.
        String url = "http://ads.example/" + StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getIcon();

        // Glide loads the icon asynchronously into the ad image, with its lifecycle tied to this
        // activity.
        Glide.with(this).load(url).into(adImage);
    }

    /**
     * Opens the link of the ad at the current index. Coming back from the store resumes this
     * screen, and showNextAd then advances to the next ad. Any exception, such as a missing config
     * or no activity able to handle the intent, is logged.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgAd) {
            try {
                String packageName = StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getLink();
                openPlayStore(Main2Activity.this, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a store details URL for the given package and starts a view intent with it.
     * Exceptions are left to the caller.
     */
    private static void openPlayStore(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        activity.startActivity(intent);
    }

    /**
     * Registers an empty pack under a random UUID and then looks it up again by that UUID.
     * Stickers are added to whatever object the repository returns. Nothing here limits the number
     * of taps, so each tap creates a separate pack with a new UUID.
     */
    @SuppressLint("SetTextI18n")
    private void createStickerPack(final String packName, final Uri trayImageUri, String folderPath) {
        String uuid = UUID.randomUUID().toString();
        StickerPack stickerPack = new StickerPack(
                uuid,
                packName,
                "store/",
                trayImageUri,
                "",
                "",
                "",
                "",
                this);
        StickerPackRepository.addStickerPack(stickerPack);

        stickerPack = StickerPackRepository.getStickerPack(uuid);
        final ArrayList<String> listOfItems = StickerFiles.listNonPreviewFiles(folderPath);
        final ArrayList<String> madeIntoStickers = new ArrayList<>();
        for (int i = 0; i < listOfItems.size(); i++) {
            // only the first 29 files of the folder go into the pack
            if (i < 29) {
                // The listed entries are names relative to folderPath, so the path is rebuilt
                // here.
                String fp = folderPath + "/" + listOfItems.get(i);
                stickerPack.addSticker(Uri.fromFile(new File(fp)), this);
                madeIntoStickers.add(new File(fp).getPath());
            }
        }
        // FolderAdapter hides a folder's "New" label once all its PNG paths are in this index.
        new StickerFileIndex(this).addFiles(madeIntoStickers);

        // Handler() with no argument binds to the current thread's looper, here the main thread,
        // so the button is updated on the UI thread one second later.
        new Handler().postDelayed(() -> {
            downloadButton.setText("Finish");
            downloadButton.setEnabled(true);
            downloadButton.setProgress(100);
        }, 1000);

        // The listener is attached right away, but the button stays disabled until the delayed
        // task enables it. The extras pass the new pack's UUID and mark it as newly created.
        downloadButton.setOnClickListener(view -> {
            progressDialog.dismiss();
            Intent intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", uuid);
            intent.putExtra("isNewlyCreated", true);
            startActivity(intent);
        });
    }

    /**
     * An inner class, so it can reach the enclosing activity's progressDialog and
     * createStickerPack. folders is a copy of the given list, while initialFolders keeps a
     * reference to the caller's list.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

        private final ArrayList<StickerItem> folders;
        private final ArrayList<StickerItem> initialFolders;
        private final Activity activity;
        /**
         * Overwritten on every bind, so it only holds the PNG paths of the most recently bound
         * row.
         */
        private ArrayList<String> folderFilePaths;
        private final Context context;

        FolderAdapter(Activity activity, Context context, ArrayList<StickerItem> folders) {
            this.activity = activity;
            this.context = context;
            this.folders = new ArrayList<>();
            this.initialFolders = folders;
            this.folders.addAll(this.initialFolders);
        }


        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View folderView = LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.folder_l,
                    parent, false);
            return new FolderViewHolder(folderView);
        }

        @Override
        public void onBindViewHolder(@NonNull final FolderViewHolder holder, final int position) {
            final StickerItem folder = folders.get(position);

            // A new index object is created on each bind, so it reflects files recorded by any
            // pack created since the last bind.
            StickerFileIndex fileIndex = new StickerFileIndex(activity);

            folderFilePaths = new ArrayList<>();
            folderFilePaths = StickerFiles.listPngFiles(folder.getTitle());
            // Counts how many of the folder's PNG paths appear in the index. For example, a folder
            // with 3 PNGs that are all indexed gives a count of 3, which equals the size, so the
            // folder is marked selected. An empty PNG list gives 0 == 0 and is also marked
            // selected.
            int indexedCount = 0;
            if (folderFilePaths != null) {
                for (int i = 0; i < folderFilePaths.size(); i++) {
                    File singleFilePath = new File(folderFilePaths.get(i));
                    if (fileIndex.getFiles() != null) {
                        for (int j = 0; j < fileIndex.getFiles().size(); j++) {
                            if (fileIndex.getFiles().get(j).equals(singleFilePath.getPath())) {
                                indexedCount++;
                            }
                        }
                    }
                }

                if (indexedCount == folderFilePaths.size()) {
                    // selected is never cleared here, so once set, the row's label stays hidden on
                    // later binds.
                    folder.setSelected(true);
                }
            }
            if (folder.isSelected()) {
                holder.newTabLabel.setVisibility(View.GONE);
            } else {
                holder.newTabLabel.setVisibility(View.VISIBLE);
            }
            final File folderDir = new File(folder.getTitle());

            // list() returns null for a missing or unreadable folder. The resulting exception is
            // caught below, leaving the previews empty.
            String[] fileNames = folderDir.list();
            // Slots past the folder's file count are cleared, so a recycled row shows nothing of
            // the folder it showed before.
            ImageView[] previews = {holder.folderImage1, holder.folderImage2, holder.folderImage3, holder.folderImage4, holder.folderImage5};
            for (int i = fileNames == null ? 0 : fileNames.length; i < previews.length; i++) {
                Glide.with(context).clear(previews[i]);
            }
            try {
                // Each later block reloads the earlier slots as well, so the net effect is that
                // slot k shows file k-1 for the first min(5, n) files. For example, 3 files fill
                // slots 1 to 3, and slots 4 and 5 were cleared above.
                if (folderDir.list().length > 0 && fileNames.length > 0) {
                    if (fileNames.length >= 1) {
                        Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[0]));
                        Glide.with(context).load(uri).into(holder.folderImage1);
                    }
                    if (fileNames.length >= 2) {
                        Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[0]));
                        Uri uri1 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[1]));
                        Glide.with(context).load(uri).into(holder.folderImage1);
                        Glide.with(context).load(uri1).into(holder.folderImage2);
                    }
                    if (fileNames.length >= 3) {
                        Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[0]));
                        Uri uri1 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[1]));
                        Uri uri2 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[2]));
                        Glide.with(context).load(uri).into(holder.folderImage1);
                        Glide.with(context).load(uri1).into(holder.folderImage2);
                        Glide.with(context).load(uri2).into(holder.folderImage3);
                    }

                    if (fileNames.length >= 4) {
                        Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[0]));
                        Uri uri1 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[1]));
                        Uri uri2 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[2]));
                        Uri uri3 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[3]));
                        Glide.with(context).load(uri).into(holder.folderImage1);
                        Glide.with(context).load(uri1).into(holder.folderImage2);
                        Glide.with(context).load(uri2).into(holder.folderImage3);
                        Glide.with(context).load(uri3).into(holder.folderImage4);

                    }

                    if (fileNames.length >= 5) {
                        Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[0]));
                        Uri uri1 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[1]));
                        Uri uri2 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[2]));
                        Uri uri3 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[3]));
                        Uri uri4 = Uri.fromFile(new File(folder.getTitle() + "/" + fileNames[4]));
                        Glide.with(context).load(uri).into(holder.folderImage1);
                        Glide.with(context).load(uri1).into(holder.folderImage2);
                        Glide.with(context).load(uri2).into(holder.folderImage3);
                        Glide.with(context).load(uri3).into(holder.folderImage4);
                        Glide.with(context).load(uri4).into(holder.folderImage5);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The row shows only the folder's last path segment, not the full path.
            holder.folderNameView.setText(new File(folder.getTitle()).getName());
            // The first listed file becomes the pack's default image. The pack name is "Sdcard"
            // plus the row position, for example "Sdcard2" for the third row.
            holder.cardView.setOnClickListener(view -> {
                // The folder is listed again at tap time, so the tray image comes from the
                // folder's current contents rather than the contents at bind time.
                progressDialog.show();
                String[] currentFileNames = new File(folder.getTitle()).list();
                Uri uri = Uri.fromFile(new File(folder.getTitle() + "/" + currentFileNames[0]));

                createStickerPack("Sdcard" + position, uri, folder.getTitle());
            });
        }


        @Override
        public int getItemCount() {
            return folders.size();
        }


        /**
         * Looks up the row's views once per inflated layout so binds can reuse them.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {
            final TextView newTabLabel;
            final TextView folderNameView;
            final TextView videoCountView;
            final ImageView angleView;
            final CardView cardView;
            final ImageView folderImage1;
            final ImageView folderImage2;
            final ImageView folderImage3;
            final ImageView folderImage4;
            final ImageView folderImage5;
            final RelativeLayout itemParent;

            FolderViewHolder(View folderView) {
                super(folderView);
                newTabLabel = folderView.findViewById(R.id.txt_newtab);
                folderNameView = folderView.findViewById(R.id.txt_folder_name);
                videoCountView = folderView.findViewById(R.id.txt_folder_video_no);
                angleView = folderView.findViewById(R.id.img_angle);
                cardView = folderView.findViewById(R.id.cardView);
                folderImage1 = folderView.findViewById(R.id.img_folder1);
                folderImage2 = folderView.findViewById(R.id.img_folder2);
                folderImage3 = folderView.findViewById(R.id.img_folder3);
                folderImage4 = folderView.findViewById(R.id.img_folder4);
                folderImage5 = folderView.findViewById(R.id.img_folder5);
                itemParent = folderView.findViewById(R.id.folder_item_parent);
            }
        }
    }


}
