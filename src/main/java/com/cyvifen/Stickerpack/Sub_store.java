/*
 * Lists the items of the category whose id Sticker_home left in StickerFiles.savedPath, and lets
 * the user download one as a sticker pack. onCreate sends that id through ItemDataService and
 * hands the reply, with this activity, to SubStoreCategoryCallback. Tapping an item in
 * SubCategoryAdapter records it in selectedCategory, shows a progress dialog with a native ad, and
 * starts DownloadStickerTask with a SubStoreDownloadListener. addStickerPack builds a pack from
 * the downloaded files, opens its details screen, and closes this one.
 */
package com.cyvifen.Stickerpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.DownloadStickerTask;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;

import app.model.AppInfo;
import app.model.ItemDataService;
import app.model.LoggingApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class Sub_store extends AppCompatActivity {

    RecyclerView categoryList;
    SubCategoryAdapter adapter;
    RelativeLayout progressLayout;
    AppInfo selectedCategory;

    /**
     * Closes this screen and the ones below it that share its affinity, then starts ActivityHome.
     * Back therefore leads to ActivityHome, not to the previous screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        finish();
        startActivity(new Intent(this, ActivityHome.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_store);

        ImageView backButton = findViewById(R.id.img_back);
        // The back arrow follows onBackPressed's route to ActivityHome.
        backButton.setOnClickListener(view -> onBackPressed());

        categoryList = findViewById(R.id.rv_cat_list);
        progressLayout = findViewById(R.id.Rel_Progressbar);

        getIntent();
        ItemDataService itemDataService = LoggingApiClient.getClient().create(ItemDataService.class);
        // If savedPath was never set by Sticker_home, this request uses whatever value it still
        // holds. Results are handed to SubStoreCategoryCallback with this activity.
        itemDataService.getItemData(StickerFiles.savedPath).enqueue(new SubStoreCategoryCallback(this));


    }

    /**
     * Saves a new pack under a random UUID, reloads it by that id, and adds every non-preview file
     * from store/Stickers/<name>. Adding must come first or getStickerPack finds nothing.
     */
    void addStickerPack(String name, Uri trayImageFile) {

        // The UUID is both the repository key and the "sticker_pack" extra, so the details screen
        // finds exactly this pack.
        String uniqueID = UUID.randomUUID().toString();

        StickerPack stickerPack = new StickerPack(
                uniqueID,
                name,
                "store/",
                trayImageFile,
                "",
                "",
                "",
                "",
                this);


        StickerPackRepository.addStickerPack(stickerPack);
        ArrayList<String> results = new ArrayList<>();
        File folder = new File(StickerFiles.getExternalFilesDir()+"store/Stickers");

        if (folder.exists()) {
            Collections.addAll(results, folder.list());
        }

        StickerPack pack = StickerPackRepository.getStickerPack(uniqueID);

        ArrayList<String> filePaths = StickerFiles.listNonPreviewFiles(StickerFiles.getExternalFilesDir()+"store/Stickers/"+name);
        String path = StickerFiles.getExternalFilesDir()+"store/Stickers/"+name;

        for(int i = 0; i < filePaths.size(); i++){
            String pathName = path + "/" + filePaths.get(i);
            // Each path is the folder, then "/", then the file name. Files are added in the order
            // listNonPreviewFiles returns them, with this activity as context.
            pack.addSticker(Uri.fromFile(new File(pathName)), this);
        }

        Intent intent = new Intent(this, StickerPackDetailsActivity.class);
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", uniqueID);
        intent.putExtra("isNewlyCreated", true);
        startActivity(intent);
        // Finishing after starting the details screen removes this screen from the back stack, so
        // leaving the details screen does not return here.
        finish();
    }

    /**
     * Binds each item's image, loaded from a path relative to the server base, and shows its
     * rating as the label. The list is fixed when the adapter is built, and there is no filter.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {
        final Sub_store store = Sub_store.this;

        final int screenWidth;
        final int screenHeight;
        final int itemWidth;
        final Display display;
        final ArrayList<AppInfo> items;
        private final Activity activity;

        private Context context;

        SubCategoryAdapter(Context context, ArrayList<AppInfo> items) {
            this.context = context;
            this.items = items;
            activity = (Activity) this.context;
            display = activity.getWindowManager().getDefaultDisplay();

            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            // 28% of the screen width, truncated; for example, 720 px gives 20160 / 100 = 201.
            itemWidth = screenWidth * 28 / 100;

        }

        @Override
        public void onBindViewHolder(SubCategoryHolder holder, int position) {
            try {
                Glide.with(context).load("http://sticker-server.example/qs1/" + items.get(position).getLink()).into(holder.image);

                holder.nameText.setText(items.get(position).getRating());

                // This runs on tap, after binding, so the try around it does not catch its
                // exceptions. position is the one captured at bind time.
                holder.image.setOnClickListener(view -> {

                    // Stored on the activity and handed to the download task and its listener, so
                    // a later tap does not change what this download is named and stored under.
                    selectedCategory = items.get(position);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                    View v = layoutInflater.inflate(R.layout.progressdialog, null);
                    builder.setView(v);

                    final ActionProcessButton btnDownload = v.findViewById(R.id.btnDownload);
                    // Starts disabled at progress 10 and is passed, with the dialog, to
                    // SubStoreDownloadListener.
                    btnDownload.setEnabled(false);

                    btnDownload.setProgress(10);
                    RelativeLayout nativeBannerAdView = v.findViewById(R.id.nativeads);
                    AdManager adMgr = new AdManager();
                    adMgr.loadNativeAd(context, nativeBannerAdView, new SubStoreAdsListener(this));

                    AlertDialog alertDialog = builder.create();

                    // Outside taps are ignored, but the back key can still dismiss the dialog.
                    alertDialog.setCanceledOnTouchOutside(false);

                    // The dialog is shown only if the activity is not finishing, but the download
                    // below starts regardless.
                    if (!((Activity) context).isFinishing()) {
                        try {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    new DownloadStickerTask(context, selectedCategory, new SubStoreDownloadListener(this, alertDialog, btnDownload, selectedCategory)).execute();

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public SubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_cat_iteam, parent, false);
            // context becomes the parent's context. The click handler casts it to Activity for the
            // finishing check.
            context = parent.getContext();
            return new SubCategoryHolder(row);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position has its own view type, so a pooled holder is reused only at the position
         * it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class SubCategoryHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView nameText;

            SubCategoryHolder(View row) {
                super(row);
                // Unlike the home adapter's holder, the label here uses the text_cat_name id.
                this.image = row.findViewById(R.id.img_priv);
                this.nameText = row.findViewById(R.id.text_cat_name);
            }
        }
    }
}
