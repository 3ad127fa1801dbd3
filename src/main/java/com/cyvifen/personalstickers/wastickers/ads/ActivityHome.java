/*
 * Builds the home screen. It has a full-screen layout with a category pager, a promo button, a
 * pulsing circle ad, and buttons that go through interstitial ads. onCreate wires the views and,
 * when connected, calls loadCategories. The Volley response passes through parseCategories into
 * CategoryLoadTask, which fills the shared categories list in the background and then installs a
 * StickerPagerAdapter on the pager. Ad state lives in StickerFiles statics: adLoadCount picks the
 * circle ad that showAd displays and onClick opens, and homeAdConfig decides whether the promo, ad
 * and auto-slide parts appear. onResume schedules slideRunnable after 4 seconds and onPause
 * cancels it, with autoSliding guarding against a second schedule.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;
import com.cyvifen.personalstickers.wastickers.jd4.dialogs.ExitAppDialog;
import com.cyvifen.personalstickers.wastickers.jd4.activity.AppsHubActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;
import com.cyvifen.personalstickers.wastickers.jd4.AutoInterstitialAds.OnClearFromRecentService;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.jd4.view.CircleImageView;

import common.ads.NativeAds;
import app.model.AppInfo;
import app.model.VersionInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityHome extends BaseActivity implements View.OnClickListener {

    /**
     * Bound to viewPager only after CategoryLoadTask sets the adapter, so it shows no dots before
     * categories load.
     */
    private WormDotsIndicator indicator;
    private ViewPager viewPager;
    /**
     * Kept as a field so the dialog's own button handlers can dismiss it; set in showUpdateDialog.
     */
    AlertDialog updateDialog;
    String[] defaultCategories = new String[]{"Love Pack"};
    private ImageView adImage, previewImage;
    /**
     * Last category response; parseCategories reads its "category_data" array from here rather
     * than from a parameter.
     */
    private JSONObject categoryData;
    /**
     * Created in onCreate before loadCategories runs. CategoryLoadTask adds to it in the
     * background, and the pager adapter then reads the same list.
     */
    private ArrayList<AppInfo> categories;
    /**
     * Created in onCreate; loadCategories adds its request to this queue.
     */
    private RequestQueue requestQueue;
    ConnectionCheck connectionCheck;
    RelativeLayout adViewLayout;
    RelativeLayout adsLayout;
    ImageView promoImage;
    RelativeLayout promoLayout;
    TextView promoButtonText;
    CircleImageView promoButtonImage;
    /**
     * Index of the circle ad whose icon and name fill the promo button and whose link the promo
     * click opens.
     */
    int promoIndex = 0;

    /**
     * Fetches the category JSON. On success it stores the response and parses it. A failed
     * request leaves the pager with no adapter and tells the user to connect and try again.
     */
    private void loadCategories() {
        Uri.Builder builder =
                Uri.parse("http://api.example/qs1/category_data.php").buildUpon();
        Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.GET,
                builder.toString(),
                null,
                response -> {
                    try {
                        // Stored before parsing because parseCategories reads the field. Any
                        // exception from parsing is only logged.
                        this.categoryData = response;
                        parseCategories();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            if (error instanceof NetworkError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {
            } else if (error instanceof ParseError) {
            } else if (error instanceof NoConnectionError) {
            }
            // Every error type ends in the same toast.
            showNoInternetToast();
        }
        );
        // Sets a 30000 ms initial timeout with Volley's default retry count and backoff
        // multiplier, so a slow server gets more time before the error callback runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag groups the request so the queue can cancel it with cancelAll by tag.
        jsonRequest.setTag("MY_TAG");
        requestQueue.add(jsonRequest);
    }

    /**
     * Starts a background CategoryLoadTask only for a non-empty "category_data" array; an empty
     * array starts nothing and leaves the pager without an adapter. A missing key throws
     * JSONException, which is only logged.
     */
    private void parseCategories() {
        try {
            JSONArray categoryArray;
            if (this.categoryData.getJSONArray("category_data").length() > 0) {
                categoryArray = this.categoryData.getJSONArray("category_data");
                new CategoryLoadTask(categoryArray).execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the media DATA column for the content Uri and returns its value from the first row;
     * the request-code-2 branch of onActivityResult uses it.
     */
    private String getPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj,
                null, null, null);

        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * True only when a connectivity manager exists and the active network is both available and
     * connected; no active network gives false.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        return false;
    }

    final void showNoInternetToast() {
        Toast.makeText(this, "Please Connect to Internet", Toast.LENGTH_SHORT).show();
    }

    /**
     * Advances the shared adLoadCount before showing, wrapping to 0 when it reaches the list size,
     * so each resume shows the next circle ad. For example, with 3 ads and a count of 2, the count
     * becomes 3, wraps to 0, and the first ad's icon loads. onResume checks the list is non-empty
     * before calling.
     */
    private void showAd() {
        StickerFiles.adLoadCount++;
        if (StickerFiles.adLoadCount == StickerFiles.homeAdConfig.getCircleAds().size()) {
            StickerFiles.adLoadCount = 0;
        }
        adViewLayout.setVisibility(View.VISIBLE);
        String imageLink = "http://api.example/" + StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getIcon();
        Glide.with(ActivityHome.this).load(imageLink).into(adImage);
    }

    /**
     * Update dismisses the dialog and opens the store listing for this package; No Thanks only
     * dismisses it. Showing sets VersionInfo.updateDialogShown, which onCreate checks so the
     * prompt is skipped while that flag stays set.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version " + VersionInfo.latestVersion + " Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));
        builder.setPositiveButton("Update", (di, i) -> {
            if (updateDialog != null) updateDialog.dismiss();
            VersionInfo.openPlayStore(ActivityHome.this, getPackageName());
        });
        builder.setNegativeButton("No Thanks", (di, i) -> {
            if (updateDialog != null) updateDialog.dismiss();
        });

        try {
            updateDialog = builder.create();
            runOnUiThread(() -> {
                if (updateDialog != null) {
                    updateDialog.show();
                    VersionInfo.updateDialogShown = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store details page for the given package id with an ACTION_VIEW intent; the circle
     * ad click uses it.
     */
    private static void openPlayStore(Activity activity, String appPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        activity.startActivity(intent);
    }

    /**
     * Request code 1 takes the Bitmap in the "data" extra, saves it as a JPEG at quality 50 and
     * previews it. Code 2 loads the picked image, when one was picked. Code 500 opens the apps hub
     * whatever the result code was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            try {
                Uri selectedImage = data.getData();
                Bitmap photo = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Compresses at JPEG quality 50 into memory; the same bytes are then written to a
                // file named with the IMG_yyyyMMdd_HHmmss.jpg pattern.
                photo.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                // The file goes in a folder named after the app under external storage. An
                // IOException from creating or writing it is only logged, and the preview is still
                // set.
                File f = new File(Environment.getExternalStorageDirectory()
                        + "/" + getString(R.string.app_name), "IMG_" + timeStamp + ".jpg");
                try {
                    f.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(f)) {
                        fo.write(bytes.toByteArray());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String path = f.getAbsolutePath();
                previewImage.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && data != null) {
            Uri selectedImage = data.getData();
            Bitmap bitmap = null;
            try {
                // Loads the full bitmap through the content resolver; a null Intent never reaches
                // here because of the check above.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                String path = getPathFromUri(selectedImage);
                File f = new File(path);
                previewImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 500) {
            startActivity(new Intent(ActivityHome.this, AppsHubActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // With a network and loaded home ads, the exit dialog handles leaving. Otherwise the app
        // ends at once: finishAffinity closes this task's activities on API 16+, then System.exit
        // stops the process.
        if (isNetworkAvailable() && StickerFiles.homeAds != null) {
            new ExitAppDialog(this).show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
            System.exit(0);
        }

    }

    /**
     * The ad image opens the store page of the current circle ad; showAd moves on to the next one
     * when the screen resumes. Any exception, such as a null config, is only logged. The promo
     * area uses the ad at promoIndex.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAd:
                try {
                    openPlayStore(this, StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getLink());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llPromo:
                // Offline taps only show a message. Online, the promo link opens through
                // ShareHelper rather than the store intent used for the ad image.
                if (isNetworkAvailable()) {
                    // promo layout click
                    if (StickerFiles.homeAdConfig != null &&
                            StickerFiles.homeAdConfig.getCircleAds() != null
                            && StickerFiles.homeAdConfig.getCircleAds().size() != 0) {
                        String link = StickerFiles.homeAdConfig.getCircleAds().get(promoIndex).getLink();
                        ShareHelper.openApp(this, link);
                    }
                } else {
                    Toast.makeText(ActivityHome.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Turns each category JSON object into an AppInfo off the main thread, then builds the pager
     * adapter on the main thread. Fields are stored by position: cat_id into name, cat_name into
     * package name, folder into icon, preview into link, promo into description and status into
     * rating.
     */
    @SuppressLint("StaticFieldLeak")
    class CategoryLoadTask extends AsyncTask<Object, Integer, String> {

        final JSONArray categoryArray;

        CategoryLoadTask(JSONArray categoryArray) {
            this.categoryArray = categoryArray;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread, so the pager and indicator are touched only here; the
            // adapter gets the same categories list the task filled.
            StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(categories, ActivityHome.this, ActivityHome.this);
            viewPager.setAdapter(stickerPagerAdapter);
            indicator.setViewPager(viewPager);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {

                // A malformed entry throws and ends the loop, but categories already added stay
                // and the adapter is still built from them.
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject categoryJson = categoryArray.getJSONObject(i);
                    AppInfo categoryApps = new AppInfo();
                    categoryApps.setName(categoryJson.getString("cat_id"));
                    categoryApps.setPackageName(categoryJson.getString("cat_name"));
                    categoryApps.setIcon(categoryJson.getString("folder"));
                    categoryApps.setLink(categoryJson.getString("preview"));
                    categoryApps.setDescription(categoryJson.getString("promo"));
                    categoryApps.setRating(categoryJson.getString("status"));
                    // categories flagged "0" are not shown
                    if(!categoryApps.getRating().equals("0"))
                        categories.add(categoryApps);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Builds one page per category, showing the preview image loaded from the server path held in
     * link and the category name. Tapping a preview stores the category's cat_id in
     * StickerFiles.savedPath, sets the ActivityConstants values for the store list and opens
     * StickerPackListActivity.
     */
    class StickerPagerAdapter extends PagerAdapter {
        final ArrayList<AppInfo> categories;
        private final Context context;
        private final Activity activity;
        LayoutInflater inflater;

        StickerPagerAdapter(ArrayList<AppInfo> categories, Context context, Activity activity) {
            this.categories = categories;
            this.context = context;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return categories.size();

        }

        /**
         * Overwritten by each instantiateItem call, so these point only at the most recently built
         * page.
         */
        LinearLayout scrollView;
        ImageView image;
        TextView packName;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.slider_image_item, container, false);

            try {
                scrollView = imageLayout.findViewById(R.id.scrollView);
                image = imageLayout.findViewById(R.id.sliderImage);
                packName = imageLayout.findViewById(R.id.packname);
                image.setOnClickListener(v -> {
                    // position is captured by the lambda, so each page opens its own category even
                    // though the view fields are shared.
                    StickerFiles.savedPath = categories.get(position).getName();
                    ActivityConstants.message = "gn";
                    ActivityConstants.title = "substore";
                    ActivityConstants.closeLabel = "close";
                    ActivityHome.this.startActivity(new Intent(ActivityHome.this.getActivityContext(), StickerPackListActivity.class));
                });
                packName.setText(categories.get(position).getPackageName());
                Glide.with(context).load("http://api.example/qs1/" + categories.get(position).getLink()).into(image);
                container.addView(imageLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of slider_image_item to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check matches a page to
            // its key.
            return view == object;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activityhome);
        // The update prompt appears only when ads are enabled and the prompt has not been shown
        // yet.
        if (StickerFiles.adEnabled) {
            if (!VersionInfo.updateDialogShown)
                showUpdateDialog();
        }
        viewPager = findViewById(R.id.hollyViewPager);
        indicator = findViewById(R.id.indicator);
        new NativeAds(this);
        startService(new Intent(this, OnClearFromRecentService.class));
        connectionCheck = new ConnectionCheck(this);
        requestQueue = Volley.newRequestQueue(getActivityContext());
        // Must exist before loadCategories, because the background task adds to this list.
        categories = new ArrayList<>();


        try {
            // An offline start sends no request, so the pager stays empty until the activity is
            // created again.
            if (connectionCheck.isConnected())
                loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        adsLayout = findViewById(R.id.rl_ads);
        promoLayout = findViewById(R.id.llPromo);
        promoLayout.setOnClickListener(this);
        promoButtonText = findViewById(R.id.promo_button_text);
        promoButtonImage = findViewById(R.id.promo_button_image);
        promoImage = findViewById(R.id.imgPromoAd);
        RelativeLayout llPromo = findViewById(R.id.llPromo);
        llPromo.setOnClickListener(this);
        // With no circle ads, the promo and ad areas are hidden. Otherwise the promo button shows
        // the icon and name of the ad at promoIndex.
        if (StickerFiles.homeAdConfig == null ||
                StickerFiles.homeAdConfig.getCircleAds() == null
                || StickerFiles.homeAdConfig.getCircleAds().size() == 0) {
            llPromo.setVisibility(View.GONE);
            promoImage.setVisibility(View.GONE);
            adsLayout.setVisibility(View.INVISIBLE);
        } else {
            String imageLink = "http://api.example/" + StickerFiles.homeAdConfig.getCircleAds().get(promoIndex).getIcon();
            Glide.with(getApplicationContext()).load(imageLink).into(promoButtonImage);
            String promoText = StickerFiles.homeAdConfig.getCircleAds().get(promoIndex).getName();
            promoButtonText.setText(promoText);

        }
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
        // On API 23+, storage write permission is requested at runtime with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }


        ImageView ivStore = findViewById(R.id.ivCreateStickr_store);
        ImageView ivSdcard = findViewById(R.id.sdcard);
        ImageView ivStickersList = findViewById(R.id.stickerlist_imageview);
        // Each button shows an interstitial first, and the callback object gets the outcome;
        // StoreClickListener and SdcardClickListener open the sticker list from onAdFailed.
        ivStickersList.setOnClickListener(v -> new AdManager().showInterstitial(getActivityContext(), new HomeAdsListener(this)));
        ivStore.setOnClickListener(v -> new AdManager().showInterstitial(getActivityContext(), new StoreClickListener(this)));
        ivSdcard.setOnClickListener(v -> new AdManager().showInterstitial(getActivityContext(), new SdcardClickListener(this)));
        RelativeLayout llBanner = findViewById(R.id.Rel_banner);
        AdManager adManager = new AdManager();
        adManager.showBannerAd(this, llBanner);
        ImageView ivMoreApps = findViewById(R.id.img_more);
        ivMoreApps.setOnClickListener(v -> ShareHelper.openMoreApps(ActivityHome.this));
        ImageView ivRateUs = findViewById(R.id.img_rateus);
        ivRateUs.setOnClickListener(v -> ShareHelper.openApp(ActivityHome.this, "com.cyvifen.personalstickers.wastickers.jd4"));
        ImageView ivoverlay = findViewById(R.id.img_hub);
        ivoverlay.setOnClickListener(new FullScreenAdClickListener(this));
        ImageView ivPrivacy = findViewById(R.id.img_privacy);
        ivPrivacy.setOnClickListener(new PrivacyPolicyClickListener(this));
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adViewLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adViewLayout.startAnimation(zoomIn);
        // the two listeners start each other's animation, so the ad keeps pulsing
        zoomIn.setAnimationListener(new LoopAnimationListener(this, zoomOut));
        zoomOut.setAnimationListener(new RepeatAnimationListener(this, zoomIn));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes slideRunnable and every queued message, and clears autoSliding so the next
        // onResume can schedule again. This is skipped when there are no circle ads, because
        // onResume schedules nothing then.
        if (StickerFiles.homeAdConfig != null &&
                StickerFiles.homeAdConfig.getCircleAds() != null
                && StickerFiles.homeAdConfig.getCircleAds().size() != 0) {
            handler.removeCallbacks(slideRunnable);
            handler.removeCallbacksAndMessages(null);
            autoSliding = false;
        }
    }

    /**
     * Created with the activity on the main thread and used only to schedule slideRunnable.
     */
    final Handler handler = new Handler();
    /**
     * True while a slide is scheduled; onResume checks it so it does not post a second chain.
     */
    boolean autoSliding = false;
    /**
     * Built once with this activity, so removeCallbacks can find the same instance that was
     * posted.
     */
    private final Runnable slideRunnable = new SlideRunnable(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Offline or with no ads, the circle ad is hidden; otherwise showAd moves to the next ad
        // on each resume.
        if (isNetworkAvailable() && StickerFiles.homeAdConfig != null && StickerFiles.homeAdConfig.getCircleAds().size() > 0) {
            showAd();
        } else {
            adViewLayout.setVisibility(View.GONE);
        }
        try {
            if (StickerFiles.homeAdConfig != null && !autoSliding &&
                    StickerFiles.homeAdConfig.getCircleAds() != null
                    && StickerFiles.homeAdConfig.getCircleAds().size() != 0) {
                // Clearing first leaves at most one slide queued; the first slide runs after 4000
                // ms.
                handler.removeCallbacks(slideRunnable);
                handler.removeCallbacksAndMessages(null);
                autoSliding = true;
                handler.postDelayed(slideRunnable, 4000);
            }
        } catch (Exception e) {
        }
    }

}
