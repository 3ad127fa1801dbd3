/*
 * Shows the sticker packs from an intent extra whose names contain a filter text, along with a
 * pulsing ad image and an optional app-link card. onCreate filters the list and wires the adapter,
 * the card from the link extra, and two animations that restart each other so the ad container
 * zooms in and out without end. onResume shows the next circle ad from StickerFiles.homeAdConfig
 * when a network is up. It also starts a PackLoadTask over the full passed list, whose pack
 * objects the filtered list shares. Back is handed to AdManager.showInterstitial instead of
 * finishing here.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.BaseActivity;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StickerPackListActivity1 extends BaseActivity implements View.OnClickListener {

    private LinearLayoutManager layoutManager;
    /**
     * Packs whose name matches filtertext. The adapter shows this list, while PackLoadTask works
     * on stickerPacks, which holds the same pack objects, so icons set there reach these rows.
     */
    private final ArrayList<StickerPack> filteredPacks = new ArrayList<>();
    private PackLoadTask loadTask;
    private SimplePackAdapter adapter;
    private RecyclerView packListView;
    private ArrayList<StickerPack> stickerPacks;
    RelativeLayout adContainer;
    private ImageView adImage;
    private final SimplePackAdapter.PackSelectionListener listener = new StickerPackListClickHandler(this);

    /**
     * True only when an active network exists and reports itself both available and connected; a
     * missing ConnectivityManager counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isAvailable = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        }
        return isAvailable;
    }

    /**
     * Same rule as in StickerPackListActivity, clamped to 1..5: with 150 px previews, a 900 px row
     * gives 900/150 = 6, lowered to 5.
     */
    private void updateSpanCount() {
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        StickerPackViewHolder viewHolder = (StickerPackViewHolder) packListView.findViewHolderForAdapterPosition(firstVisibleItem);
        if (viewHolder != null) {
            final int max = viewHolder.imageRowView.getMeasuredWidth() / size;
            final int columns = Math.min(5, Math.max(max, 1));
            adapter.setMaxStickersInRow(columns);
        }
    }

    /**
     * The index is advanced before use and wraps to 0 on reaching the list size: with 3 ads and
     * index 2 it becomes 3, then 0. It lives in StickerFiles, so the rotation carries over between
     * instances and each resume shows the next ad. Glide loads the ad's icon path, appended to a
     * fixed base, into adImage.
     */
    private void showAd() {
        StickerFiles.adLoadCount++;
        if (StickerFiles.adLoadCount == StickerFiles.homeAdConfig.getCircleAds().size()) {
            StickerFiles.adLoadCount = 0;
        }
        adContainer.setVisibility(View.VISIBLE);
        String url = "http://cdn.example/" + StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getIcon();
        Glide.with(this).load(url).into(adImage);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result with request code 200 and data is examined; its validation_error
        // extra, if any, is logged.
        if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED && data != null) {
            final String errorMessage = data.getStringExtra("validation_error");
            if (errorMessage != null) {
                Log.e("StickerPackList", "Validation failed:" + errorMessage);
            }
        }

    }


    /**
     * Back neither finishes nor calls super here; it goes to AdManager.showInterstitial with a
     * BackPressAdListener built on this activity.
     */
    @Override
    public void onBackPressed() {
        AdManager adManager = new AdManager();
        adManager.showInterstitial(getActivityContext(), new BackPressAdListener(this));
    }

    @Override
    public void onClick(View view) {

        // Opens the ad now on screen; coming back resumes this screen, and showAd advances the
        // index. Any failure is only printed.
        if (view.getId() == R.id.imgAd) {
            try {
                StickerPackListActivity1.openPlayStore(this, StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getLink());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_pack_list);
        packListView = findViewById(R.id.sticker_pack_list);
        // Callers must pass both sticker_pack_list and filtertext, because the loop below reads
        // them with no null check.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");

        final RelativeLayout bannerLayout = findViewById(R.id.Rel_banner);
        AdManager adManager = new AdManager();
        adManager.showBannerAd(this, bannerLayout);
        // contains is case-sensitive: filter "Cat" keeps "Cat Memes" but not "cats", and an empty
        // filter keeps every pack.
        for (int i = 0; i < stickerPacks.size(); i++) {
            if (stickerPacks.get(i).getName().contains(getIntent().getStringExtra("filtertext"))) {
                filteredPacks.add(stickerPacks.get(i));
            }
        }
        setupRecyclerView(filteredPacks);


        // The link extra must be non-null, since equals is called on it. An empty link hides the
        // card; otherwise a tap opens that package's store page through ACTION_VIEW.
        final String appPackage = getIntent().getStringExtra("link");
        CardView cardcallapp = findViewById(R.id.cardcallapp);
        if (appPackage.equals("")) {
            cardcallapp.setVisibility(View.GONE);
        }
        cardcallapp.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage))));
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());

        // Each animation starts the other from onAnimationEnd, so the ad container zooms in and
        // out in turn for as long as the screen lives.
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adContainer = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adContainer.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adContainer.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adContainer.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // homeAdConfig is checked for null before its list is read; with no network or no circle
        // ads, the container is hidden.
        if (isNetworkAvailable() && StickerFiles.homeAdConfig != null && StickerFiles.homeAdConfig.getCircleAds().size() > 0) {
            showAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // A new task is built each resume, since an AsyncTask runs only once; it gets
        // stickerPacks, the full unfiltered list.
        loadTask = new PackLoadTask(this);
        loadTask.execute(stickerPacks);
    }

    /**
     * With no app to handle ACTION_VIEW, startActivity throws ActivityNotFoundException, which
     * onClick catches and prints.
     */
    private static void openPlayStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
        );
        return;
    }

    /**
     * Same setup as StickerPackListActivity's, with SimplePackAdapter and its selection listener
     * instead.
     */
    private void setupRecyclerView(List<StickerPack> packList) {
        adapter = new SimplePackAdapter(packList, listener);
        packListView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(packListView.getContext(), layoutManager.getOrientation());
        packListView.setLayoutManager(layoutManager);
        packListView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateSpanCount());
    }

    /**
     * Same loader as in StickerPackListActivity; it refreshes this activity's own adapter.
     */
    static class PackLoadTask extends AsyncTask<List<StickerPack>, Void, List<StickerPack>> {

        private final WeakReference<StickerPackListActivity1> activityWeakReference;

        PackLoadTask(StickerPackListActivity1 activity) {

            activityWeakReference = new WeakReference<>(activity);

        }

        @SafeVarargs
        @Override
        protected final List<StickerPack> doInBackground(List<StickerPack>... stickerPackLists) {
            // Only the first list is read; onResume always passes one.
            List<StickerPack> stickerPackList = stickerPackLists[0];
            StickerPackListActivity1 activity = activityWeakReference.get();
            if (activity == null) {
                return stickerPackList;
            }
            // Icons are set on the shared pack objects, so notifying the adapter is enough to show
            // them.
            for (StickerPack stickerPack : stickerPackList) {
                stickerPack.setTrayIcon(TrayIconLoader.load(activity, stickerPack.identifier));
            }

            return stickerPackList;
        }

        @Override
        protected void onPostExecute(List<StickerPack> stickerPacks) {
            StickerPackListActivity1 activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            // A task cancelled in onPause calls onCancelled instead and never gets here.
            activity.adapter.notifyDataSetChanged();
        }
    }

}
