/*
 * Lists the files in the device's WhatsApp stickers folder as rows of up to 30 paths, each row
 * previewing its first five images, and turns a tapped row into a new sticker pack. onCreate scans
 * the folder, groups the paths and binds them through the inner FolderAdapter. It also shows a
 * banner, a rotating ad icon with a looping zoom, and a progress dialog that onResume dismisses. A
 * row tap reopens that dialog while createStickerPack registers a pack in StickerPackRepository; a
 * second later the dialog button turns into Finish, which opens StickerPackDetailsActivity for the
 * new pack. The current ad index lives in the shared StickerFiles.adLoadCount.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The progress dialog and its button are created once per onCreate and reused by every row tap;
 * the inner adapter writes to them directly.
 */
@SuppressWarnings("deprecation")
public class Whatsticker extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each onCreate sets it to a new adapter bound to this activity.
     */
    private FolderAdapter sharedAdapter;

    private RecyclerView recyclerView;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions;
    private ActionProcessButton downloadButton;
    /**
     * Must exist before onResume runs, since onResume dismisses it without a null check; onCreate
     * creates it first.
     */
    private AlertDialog progressDialog = null;
    private ImageView adImage;
     /**
      * Package-private so the zoom listeners can restart its animation.
      */
     RelativeLayout adContainer;


    /**
     * Returns true only when a ConnectivityManager exists and its active network is both available
     * and connected; a missing service or no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager!=null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        else return false;
    }

    /**
     * Finishes this activity and the ones below it in the task that share its affinity, then
     * starts ActivityHome, so back leads to the home screen rather than to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
        Intent newIntent = new Intent(this, ActivityHome.class);
        startActivity(newIntent);
    }
    /**
     * One column, so each group takes a full-width row; sharedAdapter must already be set, as
     * onCreate does before calling this.
     */
    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sharedAdapter);
    }
    /**
     * Builds the dialog from R.layout.progressdialog and keeps its button disabled at progress 10
     * until createStickerPack enables it. It also loads a native ad into the dialog's nativeads
     * layout.
     */
    private void showProgressDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View alertView = inflater.inflate(R.layout.progressdialog, null);
        alert.setView(alertView);
        this.downloadButton = alertView.findViewById(R.id.btnDownload);
        downloadButton.setEnabled(false);
        this.downloadButton.setProgress(10);
        RelativeLayout adLayoutView = alertView.findViewById(R.id.nativeads);
        AdManager adManager = new AdManager();
        adManager.loadNativeAd(this, adLayoutView, new WhatstickerAdsListener(this));
        progressDialog = alert.create();
        progressDialog.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity can fail, so the step is skipped then, and any
        // error while showing is only logged.
        if (!isFinishing()) {
            try {
                // A transparent window background lets only the inflated layout's own drawing
                // show.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                progressDialog.show();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }
    /**
     * Advances the shared index and wraps it to 0 when it reaches the list size. With 3 ads and
     * index 2, it becomes 3, then 0, and ad 0's icon is loaded; with index 0 it becomes 1. Callers
     * must make sure the list is not empty, as onResume does.
     */
    private void showNextAd() {
        StickerFiles.adLoadCount++;
        if (StickerFiles.adLoadCount == StickerFiles.homeAdConfig.getCircleAds().size()) {
            StickerFiles.adLoadCount = 0;
        }
        adContainer.setVisibility(View.VISIBLE);
        // The configured icon path is appended to a fixed base URL and loaded into adImage by
        // Glide.
        String iconUrl = "http://assets.example/" + StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getIcon();
        Glide.with(this).load(iconUrl).into(adImage);
    }
    @Override
    public void onClick(View v) {
        // Opens the ad currently shown; coming back resumes this screen, and showNextAd advances
        // the index. Any failure, such as a null ad config, is logged and ignored.
        if(v.getId()==R.id.imgAd){
            try {
                // Uses the index showNextAd last displayed, so the opened link matches the icon on
                // screen.
                openPlayStore(this, StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getLink());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, and the views looked up below
        // exist only after it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_main2);
        RelativeLayout bannerLayout = findViewById(R.id.Rel_banner);
        // The dialog is shown before the rows are built; onResume dismisses it once the screen
        // resumes.
        showProgressDialog();
        AdManager ad=new AdManager();
        ad.showBannerAd(this,bannerLayout);

        this.recyclerView = findViewById(R.id.recycler_view);

        List<List<String>> stickerGroups = new ArrayList<>();
        // Full paths are rebuilt from this folder path and each file's name, in the order
        // listFiles returns them, which is not sorted.
        String savepath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/Whatsapp Stickers";

        File[] filelist = new File(savepath).listFiles();
        ArrayList<String> stickerPaths = new ArrayList<>();

        // The folder may be missing or unreadable, in which case there are no stickers to list
        if (filelist != null) {
            for (int i = 0; i < filelist.length; i++) {

                stickerPaths.add(savepath + "/" + filelist[i].getName());

            }
        }

            // Splits the paths into groups of at most 30, so 65 paths give groups of 30, 30 and 5.
            // No group is ever empty. Each group is a subList view of stickerPaths, so stickerPaths must
            // not be changed structurally afterwards.
            for (int i = 0; i < stickerPaths.size(); i=i+30) {

                int endIndex = Math.min(i + 30, stickerPaths.size()); // Find the end index of the current sublist
                List<String> sublist = stickerPaths.subList(i, endIndex); // Get a sublist of 30 strings or less if it is the last sublist

                System.out.println(sublist);
                stickerGroups.add(sublist);
            }

        View btnBack = findViewById(R.id.img_back);
        btnBack.setOnClickListener(view -> onBackPressed());
        // The activity is passed as both activity and context; as an inner class, the adapter also
        // reaches this activity's progressDialog and downloadButton.
        sharedAdapter = new FolderAdapter(this, this, stickerGroups);
        setupRecyclerView();

        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.getBaseContext()));
        // Options fall back to no_image_full for empty or failed URIs, cache in memory and on
        // disk, and decode as RGB_565 with power-of-two sampling.
        DisplayImageOptions.Builder opt = new DisplayImageOptions.Builder();
        opt.showImageForEmptyUri(R.drawable.no_image_full);
        opt.showImageOnFail(R.drawable.no_image_full);
        opt.bitmapConfig(Bitmap.Config.RGB_565);
        opt.cacheOnDisc(true);
        opt.delayBeforeLoading(0);
        opt.cacheInMemory(true);
        opt.resetViewBeforeLoading(false);
        opt.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        imageOptions = opt.build();


        // Zoom in and zoom out restart each other on end through the two listeners, so adContainer
        // pulses while the activity lives. Both listeners are attached later in this same onCreate
        // call, before the first animation can end.
        Animation animationZoomOut = AnimationUtils.loadAnimation(Whatsticker.this,R.anim.zoom_out_img_animation);
        Animation animationZoomIn = AnimationUtils.loadAnimation(Whatsticker.this,R.anim.zoom_in_img_animation);
        adContainer=findViewById(R.id.llAdView);
        adImage=findViewById(R.id.imgAd);
        adImage.setOnClickListener(Whatsticker.this);
        adContainer.startAnimation(animationZoomIn);

        animationZoomIn.setAnimationListener(new ZoomInAnimationListener(this, animationZoomOut));
        animationZoomOut.setAnimationListener(new ZoomOutAnimationListener(this, animationZoomIn));
    }

    /**
     * Dismisses the progress dialog on every resume, including the first after onCreate. It then
     * shows the next ad icon, or hides the ad area when offline or when no circle ads are
     * configured.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onResume() {
        progressDialog.dismiss();
        super.onResume();
        // homeAdConfig is null-checked before its list is read, and the size check keeps
        // showNextAd from indexing an empty list.
        if (isNetworkAvailable() &&
                StickerFiles.homeAdConfig != null && StickerFiles.homeAdConfig.getCircleAds().size() > 0) {
            showNextAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the Play Store details page for the package through an ACTION_VIEW intent; if no app
     * handles it, startActivity throws, and onClick catches and logs the error.
     */
    private static void openPlayStore(Activity context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
    /**
     * Shows each group of up to 30 paths as one row with up to five previews and turns a tapped
     * group into a sticker pack; the group list is kept as given.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
        private  List<List<String>> folders = null;
        private final Activity activity;
        private final Context context;

        FolderAdapter(Activity activity, Context context, List<List<String>> folders) {
            this.activity = activity;
            this.context = context;
            this.folders = folders;

        }
        /**
         * Creates a pack with a random UUID id and the given name and tray image, registers it,
         * reads it back by id and adds stickers from at most the first 29 paths. A group of 30
         * yields 29 stickers; a group of 5 yields all 5.
         */
        @SuppressLint("SetTextI18n")
        private void createStickerPack(String defPackName, Uri trayImage, List<String> filePaths) {
            String packId = UUID.randomUUID().toString();
            StickerPack newPack = new StickerPack(packId, defPackName, "store/", trayImage, "", "", "", "", Whatsticker.this);
            StickerPackRepository.addStickerPack(newPack);
            // Stickers are added to the pack as stored in the repository, looked up by the same
            // packId.
            StickerPack storedPack = StickerPackRepository.getStickerPack(packId);
            for (int i = 0; i < filePaths.size(); i++) {
                if(i<29)
                {
                    String filePath = filePaths.get(i);
                    Uri imageUri = Uri.fromFile(new File(filePath));
                    storedPack.addSticker(imageUri, Whatsticker.this);
                }
            }
            // The Handler runs on the calling thread's looper, here the main thread from the click
            // handler, so the button changes one second later on the UI thread.
            new Handler().postDelayed(() -> {
                downloadButton.setText("Finish");
                downloadButton.setEnabled(true);
                downloadButton.setProgress(100);
            }, 1000);
            // Each call replaces the earlier listener, so after several taps the button opens the
            // most recently created pack, marked as newly created.
            downloadButton.setOnClickListener(v -> {
                progressDialog.dismiss();
                Intent intent = new Intent(Whatsticker.this, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", true);
                intent.putExtra("sticker_pack", packId);
                intent.putExtra("isNewlyCreated", true);
                startActivity(intent);
            });
        }



        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final FolderViewHolder holder, final int position) {



            final List<String> item = folders.get(position);
            // Together these checks bind the first min(size, 5) paths to the five previews. A
            // group of 3 fills imgFolder1 through imgFolder3 and clears imgFolder4 and imgFolder5,
            // so a recycled row shows nothing of the group it showed before.
            ImageView[] previews = {holder.imgFolder1, holder.imgFolder2, holder.imgFolder3, holder.imgFolder4, holder.imgFolder5};
            for (int i = item.size(); i < previews.length; i++) {
                Glide.with(context).clear(previews[i]);
            }
            // The checks build on each other: a group of size n runs the first n blocks, each
            // loading images 1 through its own count. Glide keeps only the latest load for each
            // view.
            if (item.size() >= 1) {

                Uri imageUri = Uri.fromFile(new File(item.get(0)));
                Glide.with(context).load(imageUri).into(holder.imgFolder1);
            }
            if (item.size() >= 2) {

                Uri imageUri = Uri.fromFile(new File(item.get(0)));
                Uri imageUri1 = Uri.fromFile(new File(item.get(1)));
                Glide.with(context).load(imageUri).into(holder.imgFolder1);
                Glide.with(context).load(imageUri1).into(holder.imgFolder2);
            }
            if (item.size() >= 3) {

                Uri imageUri = Uri.fromFile(new File(item.get(0)));
                Uri imageUri1 = Uri.fromFile(new File(item.get(1)));
                Uri imageUri2 = Uri.fromFile(new File(item.get(2)));

                Glide.with(context).load(imageUri).into(holder.imgFolder1);
                Glide.with(context).load(imageUri1).into(holder.imgFolder2);
                Glide.with(context).load(imageUri2).into(holder.imgFolder3);
            }
            if (item.size() >= 4) {

                Uri imageUri = Uri.fromFile(new File(item.get(0)));
                Uri imageUri1 = Uri.fromFile(new File(item.get(1)));
                Uri imageUri2 = Uri.fromFile(new File(item.get(2)));
                Uri imageUri3 = Uri.fromFile(new File(item.get(3)));

                Glide.with(context).load(imageUri).into(holder.imgFolder1);
                Glide.with(context).load(imageUri1).into(holder.imgFolder2);
                Glide.with(context).load(imageUri2).into(holder.imgFolder3);
                Glide.with(context).load(imageUri3).into(holder.imgFolder4);
            }
            if (item.size() >= 5) {

                Uri imageUri = Uri.fromFile(new File(item.get(0)));
                Uri imageUri1 = Uri.fromFile(new File(item.get(1)));
                Uri imageUri2 = Uri.fromFile(new File(item.get(2)));
                Uri imageUri3 = Uri.fromFile(new File(item.get(3)));
                Uri imageUri4 = Uri.fromFile(new File(item.get(4)));

                Glide.with(context).load(imageUri).into(holder.imgFolder1);
                Glide.with(context).load(imageUri1).into(holder.imgFolder2);
                Glide.with(context).load(imageUri2).into(holder.imgFolder3);
                Glide.with(context).load(imageUri3).into(holder.imgFolder4);
                Glide.with(context).load(imageUri4).into(holder.imgFolder5);
            }


                // Position and 1 are joined as text, so row 0 reads Tranding Pack01 and row 12
                // reads Tranding Pack121.
                holder.txtFolderName.setText("Tranding Pack" +position+ "1");


            // Shows the shared dialog again, then builds the pack from this row's group. The first
            // path becomes the tray image, and it is always there because no group is empty. The
            // name follows the label pattern, e.g. Tranding01 for row 0, using the position
            // captured at bind time.
            holder.cardView.setOnClickListener(view -> {
                progressDialog.show();


                Uri trayImage = Uri.fromFile(new File(item.get(0)));
                String defPackName ="Tranding"+position+"1";

                createStickerPack(defPackName,trayImage,item);

            });


        }



        @NonNull
        @Override
        public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_l, parent, false);
            return new FolderViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // One row per group, so 65 files give 3 rows and an empty or missing folder gives
            // none.
            return folders.size();
        }

        /**
         * Looks up every view of a folder_l row once; onBindViewHolder uses the card, the name
         * text and the five previews.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {

            final TextView txtNewTab;
            final TextView txtFolderName;
            final TextView txtFolderVideoNo;
            final ImageView imgAngle;
            final CardView cardView;
            final ImageView imgFolder1;
            final ImageView imgFolder2;
            final ImageView imgFolder3;
            final ImageView imgFolder4;
            final ImageView imgFolder5;
            final RelativeLayout folderItemParent;

            FolderViewHolder(View itemView) {
                super(itemView);
                txtNewTab = itemView.findViewById(R.id.txt_newtab);
                txtFolderName = itemView.findViewById(R.id.txt_folder_name);
                txtFolderVideoNo = itemView.findViewById(R.id.txt_folder_video_no);
                imgAngle = itemView.findViewById(R.id.img_angle);
                cardView = itemView.findViewById(R.id.cardView);
                imgFolder1 = itemView.findViewById(R.id.img_folder1);
                imgFolder2 = itemView.findViewById(R.id.img_folder2);
                imgFolder3 = itemView.findViewById(R.id.img_folder3);
                imgFolder4 = itemView.findViewById(R.id.img_folder4);
                imgFolder5 = itemView.findViewById(R.id.img_folder5);
                folderItemParent = itemView.findViewById(R.id.folder_item_parent);
            }
        }
    }




}
