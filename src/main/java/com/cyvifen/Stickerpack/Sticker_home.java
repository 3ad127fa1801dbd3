/*
 * Shows the sticker categories fetched from the server and lets the user search them, open one, or
 * tap a rotating promoted entry. If onCreate finds a connection, loadCategories sends a Volley
 * GET. The response goes to parseCategories, which runs CategoryLoader to fill the static
 * categories list off the main thread and then installs StickerListAdapter. The search listeners
 * reach back into this activity's fields to hide views and filter that adapter. Tapping a category
 * stores its id in StickerFiles.savedPath before Sub_store opens and reads it, while onResume and
 * showNextAd step the shared StickerFiles.adLoadCount through the promoted list.
 */
package com.cyvifen.Stickerpack;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dd.processbutton.iml.ActionProcessButton;
import com.cyvifen.personalstickers.wastickers.ads.ActivityHome;
import com.cyvifen.personalstickers.wastickers.ads.AdManager;
import com.cyvifen.personalstickers.wastickers.ads.BaseActivity;
import com.cyvifen.personalstickers.wastickers.ads.ConnectionCheck;
import com.cyvifen.personalstickers.wastickers.ads.DownloadStickerTask;
import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.ads.StickerPackRepository;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPack;
import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackDetailsActivity;

import app.data.NetworkHelper;
import app.model.AppInfo;
import app.model.ItemDataService;
import app.model.LoggingApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sticker_home extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity and is shared by every instance. onCreate clears it,
     * CategoryLoader fills it, and StickerListAdapter and its filter read it directly.
     */
    final private static ArrayList<AppInfo> categories = new ArrayList<>();
    private RecyclerView categoryList;
    /**
     * Null until CategoryLoader.onPostExecute creates it. SearchQueryListener filters through it.
     */
    StickerListAdapter stickerAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Package-private so the search listeners can toggle it and titleText.
     */
    ImageView backButton;
    SearchView searchView;
    TextView titleText;
    private RelativeLayout progressLayout;
    /**
     * Holds the last category response. parseCategories reads its "category_data" array.
     */
    private JSONObject categoryData;
    /**
     * Created in onCreate before loadCategories adds a request to it.
     */
    private RequestQueue requestQueue;
    /**
     * Holds the promoted-entry icon. The zoom animations pulse it, and onResume hides it when
     * there is nothing to show.
     */
    RelativeLayout adContainer;
    private ImageView adImage;

    private void loadCategories() {
        Uri uri = Uri.parse("http://sticker-server.example/qs1/category_data.php");
        String uri_string = uri.buildUpon().toString();
        // On success the response is kept in categoryData before parsing, and any exception thrown
        // while parsing is only logged.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, uri_string, null, response -> {
            try {
                categoryData = response;
                parseCategories();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // every request error hides the progress layout and reports no connection; the type
            // checks below add nothing
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(Sticker_home.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            if (error instanceof NetworkError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {
            } else if (error instanceof ParseError) {
            } else if (error instanceof NoConnectionError) {
            }
        });
        // Each attempt may wait 30000 ms (30 s) before timing out, and Volley's default retry
        // count and backoff multiplier apply.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets requests from this screen be cancelled together through the queue.
        request.setTag("MY_TAG");
        requestQueue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_home);
        RelativeLayout adSlot = findViewById(R.id.Rel_banner);
        AdManager adManager = new AdManager();
        adManager.showBannerAd(Sticker_home.this, adSlot);
        backButton = findViewById(R.id.img_back);
        categoryList = findViewById(R.id.rv_cat_list);
        progressLayout = findViewById(R.id.Rel_Progressbar);

        // The back arrow goes through onBackPressed, so it also ends at ActivityHome.
        backButton.setOnClickListener(view -> onBackPressed());

        searchView =findViewById(R.id.searchView);
        titleText =findViewById(R.id.tv_name);
        // Each listener gets this activity so it can reach titleText, backButton and
        // stickerAdapter.
        searchView.setOnCloseListener(new SearchCloseListener(this));
        searchView.setOnSearchClickListener(new SearchClickListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        ArrayList<AppInfo> latestStatusList = new ArrayList<>();
        // categories is static, so a list left by an earlier instance is emptied first; otherwise
        // the reload would append the same rows again.
        if (categories.size() != 0) {
            categories.clear();
        }
        if (latestStatusList.size() != 0) {
            latestStatusList.clear();
        }

        new NetworkHelper(this);
        ConnectionCheck connectionCheck = new ConnectionCheck(Sticker_home.this);

        // Must exist before loadCategories runs, since that method adds its request to this queue.
        requestQueue = Volley.newRequestQueue(getActivityContext());
        try {
            // With no connection nothing is fetched and nothing retries later, so the list stays
            // empty for this instance; the progress layout is hidden and the user told.
            if (connectionCheck.isConnected()) {
                loadCategories();
            } else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Sticker_home.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two animations are chained through their listeners, each given the opposite
        // animation. zoomIn is started on the ad container first.
        final Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adContainer = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        // Sends taps on the icon to this activity's onClick.
        adImage.setOnClickListener(this);
        adContainer.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new AnimationLoopListener(this, zoomOut));
        zoomOut.setAnimationListener(new AnimationRestartListener(this, zoomIn));

    }

    // moves to the next promoted app and shows its icon
    private void showNextAd(){
        // Advances before showing and wraps at the list size. With 3 entries, an index of 2
        // becomes 3, equals the size, and resets to 0. Callers must first check that homeAdConfig
        // exists and has entries, as onResume does.
        StickerFiles.adLoadCount++;
        if(StickerFiles.adLoadCount == StickerFiles.homeAdConfig.getCircleAds().size()){
            StickerFiles.adLoadCount = 0;
        }

        adContainer.setVisibility(View.VISIBLE);
        // getIcon() is appended to the server base, so it holds a relative path.
        String imgUrl = "http://sticker-server.example/" + StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getIcon();
        Glide.with(this).load(imgUrl).into(adImage);
    }

    /**
     * Returns true only when a connectivity service exists and its active network is both
     * available and connected. A missing manager or no active network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so each return advances the shown entry.
        // The null test must stay before getCircleAds(), because || stops at the first true test;
        // the empty test keeps showNextAd from indexing an empty list.
        if(!isNetworkAvailable() || StickerFiles.homeAdConfig == null || StickerFiles.homeAdConfig.getCircleAds().size() == 0){
            adContainer.setVisibility(View.GONE);
        }else {
            showNextAd();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the ad icon registers this listener, and taps on other ids do nothing.
        if (view.getId() == R.id.imgAd) {
            try {
                // This opens the entry currently shown. Coming back from the store calls onResume,
                // which advances once: with 3 ads, clicking index 1 shows 2 on return. A missing
                // store handler or config lands in the catch.
                openPlayStore(this, StickerFiles.homeAdConfig.getCircleAds().get(StickerFiles.adLoadCount).getLink());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As an inner class the task keeps this activity reachable until it finishes. The lint warning
     * about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class CategoryLoader extends AsyncTask<Object, Integer, String> {
        /**
         * The raw "category_data" array, read only in doInBackground.
         */
        final JSONArray categoriesArray;

        CategoryLoader(JSONArray categoriesArray) {
            this.categoriesArray = categoriesArray;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressLayout.setVisibility(View.GONE);
            stickerAdapter = new StickerListAdapter(Sticker_home.this);
            GridLayoutManager layoutManager = new GridLayoutManager(Sticker_home.this, 1);
            categoryList.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            categoryList.setItemAnimator(itemAnimator);
            categoryList.setAdapter(stickerAdapter);
            Log.e("Latest Status", "Complete");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {

            try {
                for (int i = 0; i < categoriesArray.length(); i++) {
                    JSONObject object = categoriesArray.getJSONObject(i);

                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(object.getString("cat_id"));
                    appInfo.setPackageName(object.getString("cat_name"));
                    appInfo.setIcon(object.getString("folder"));
                    appInfo.setLink(object.getString("preview"));
                    appInfo.setDescription(object.getString("promo"));
                    appInfo.setRating(object.getString("status"));

                    categories.add(appInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No result is needed, because onPostExecute reads the shared list instead.
            return null;
        }
    }

    /**
     * Starts the loader only for a non-empty "category_data" array. With an empty array, nothing
     * hides the progress layout and no adapter is set. A missing key is caught and logged, with
     * the same outcome.
     */
    private void parseCategories() {
        try {
            if (categoryData.getJSONArray("category_data").length() > 0) {
                JSONArray jsonArray = categoryData.getJSONArray("category_data");
                new CategoryLoader(jsonArray).execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one that share its affinity, so
        // ActivityHome is started fresh as the screen the user lands on.
        finish();
        finishAffinity();
        startActivity(new Intent(this, ActivityHome.class));
    }

    /**
     * Opens the store's details page for the given id. The value is appended without encoding, so
     * it must be a bare package name.
     */
    private static void openPlayStore(Activity activity, String appPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName));
        activity.startActivity(intent);
    }

    /**
     * Lists the categories. items starts as the static categories list itself and is replaced by
     * each filter result, so getItemCount follows the latest search.
     */
    public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerListHolder> implements Filterable {
        final Sticker_home home = Sticker_home.this;
        ArrayList<AppInfo> items;
        final int screenWidth;
        final int screenHeight;
        final int itemWidth;
        final Display display;
        private final Activity activity;
        Context context;
        StickerFilter stickerFilter;


        StickerListAdapter(Context context) {
            this.context = context;
            items = Sticker_home.categories;
            activity = (Activity) this.context;
            display = activity.getWindowManager().getDefaultDisplay();

            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            // 28% of the screen width in whole pixels; for example, 1080 px gives 30240 / 100 =
            // 302.
            itemWidth = screenWidth * 28 / 100;

        }

        @Override
        public Filter getFilter() {
            // One filter is created on first use and reused, so successive searches go through the
            // same Filter instance.
            if (stickerFilter == null) {
                stickerFilter = new StickerFilter();
            }
            return stickerFilter;
        }

        @Override
        public void onBindViewHolder(StickerListHolder holder, int position) {
            try {
                final AppInfo appInfo = items.get(position);

                // Both text fields show the same folder value.
                holder.sizeText.setText(appInfo.getIcon());
                holder.folderText.setText(appInfo.getIcon());
                holder.sizeText.setOnClickListener(view -> {

                });
                holder.cardView.setOnClickListener(view -> {

                });
                // savedPath must be set before Sub_store starts, because its onCreate reads it to
                // request this category's items. getName() holds the cat_id.
                holder.catText.setOnClickListener(view -> {
                    Intent next = new Intent(context, Sub_store.class);
                    StickerFiles.savedPath = appInfo.getName();
                    startActivity(next);
                });

                // A network request is made on every bind, and its result goes to the holder
                // passed to StickerCategoryCallback.
                ItemDataService itemDataService = LoggingApiClient.getClient().create(ItemDataService.class);
                itemDataService.getItemData(appInfo.getName()).enqueue(new StickerCategoryCallback(this, holder));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public StickerListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // context is switched to the parent's context here, and the row click's Intent then
            // uses it.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_list_adapter, parent, false);
            context = parent.getContext();
            return new StickerListHolder(row);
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
         * Each position returns its own view type, and RecyclerView pools holders by type. A
         * holder is therefore reused only at the position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private class StickerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.length() > 0) {
                    ArrayList<AppInfo> tempList = new ArrayList<>();
                    for (int i = 0; i < Sticker_home.categories.size(); i++) {
                        AppInfo item = Sticker_home.categories.get(i);
                        if (item.getPackageName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(Sticker_home.categories.get(i));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = Sticker_home.categories.size();
                    filterResults.values = Sticker_home.categories;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. The unchecked cast holds because performFiltering only
                // stores ArrayList<AppInfo> values.
                items = (ArrayList<AppInfo>) results.values;
                notifyDataSetChanged();
            }
        }

        /**
         * Looks up the row's views once, so binding doesn't search the view tree again.
         */
        public class StickerListHolder extends RecyclerView.ViewHolder {
            final private TextView sizeText;
            final private TextView folderText;
            final private TextView catText;
            final private CardView cardView;
            final RecyclerView subCatList;

            StickerListHolder(View row) {
                super(row);
                this.sizeText = itemView.findViewById(R.id.Text_size);
                this.folderText = itemView.findViewById(R.id.Text_folder);
                this.catText = itemView.findViewById(R.id.Text_cat);
                this.cardView = itemView.findViewById(R.id.cardView);
                this.subCatList = itemView.findViewById(R.id.rec_subcat);

            }
        }
    }

    /**
     * The pack must be added before getStickerPack(uniqueID) can find it. Every non-preview file in
     * store/Stickers/<name> is then added before the details screen opens.
     */
    void createStickerPack(String name, Uri trayImageFile) {

        // The random UUID keys the pack in the repository and is what the details screen receives
        // under "sticker_pack".
        String uniqueID = UUID.randomUUID().toString();

        // Only the id, name, "store/" folder, tray image and this activity are given; the other
        // four string arguments are empty.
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
            pack.addSticker(Uri.fromFile(new File(pathName)), getActivityContext());
        }

        Intent intent = new Intent(getActivityContext(), StickerPackDetailsActivity.class);
        // The details screen receives the pack id with flags marking the pack as newly created and
        // asking for an up button.
        intent.putExtra("show_up_button", true);
        intent.putExtra("sticker_pack", uniqueID);
        intent.putExtra("isNewlyCreated", true);
        startActivity(intent);
    }

    /**
     * Shows a given list of items as images with a label, and tapping an image starts a download
     * behind a progress dialog. Unlike StickerListAdapter, it keeps the list it is given and has
     * no filter.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
        final Sticker_home home = Sticker_home.this;

        final int screenWidth;
        final int screenHeight;
        final int itemWidth;
        final Display display;
        private final Activity activity;

        private Context context;

        final ArrayList<AppInfo> items;

        CategoryAdapter(Context context, ArrayList<AppInfo> items) {
            this.context = context;
            this.items = items;
            activity = (Activity) this.context;
            display = activity.getWindowManager().getDefaultDisplay();

            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
            // Same 28% width rule as StickerListAdapter.
            itemWidth = screenWidth * 28 / 100;

        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            try {
                final AppInfo appInfo = items.get(position);
                // getLink() is a path relative to the server base, not a full URL.
                Glide.with(context).load("http://sticker-server.example/qs1/" + appInfo.getLink()).into(holder.image);

                holder.nameText.setText(appInfo.getRating());


                // This runs on tap, after onBindViewHolder has returned, so the surrounding try
                // does not catch exceptions thrown here.
                holder.image.setOnClickListener(view -> {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                    View v = layoutInflater.inflate(R.layout.progressdialog, null);
                    builder.setView(v);

                    final ActionProcessButton btnDownload = v.findViewById(R.id.btnDownload);
                    // The button starts disabled at progress 10 and is handed, with the dialog, to
                    // StickerPackDownloadListener.
                    btnDownload.setEnabled(false);
                    btnDownload.setProgress(10);
                    RelativeLayout nativeBannerAdView = v.findViewById(R.id.nativeads);
                    AdManager adMgr = new AdManager();
                    adMgr.loadNativeAd(context, nativeBannerAdView, new StickerPackAdsListener(this));


                    AlertDialog alertDialog = builder.create();
                    // Outside taps don't dismiss the dialog, but the back key can, because the
                    // dialog stays cancelable.
                    alertDialog.setCanceledOnTouchOutside(false);

                    // The dialog is shown only while the activity is not finishing, but the
                    // download below starts either way.
                    if (!((Activity) context).isFinishing()) {
                        try {
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // position is the one captured when this row was bound, and the task and its
                    // listener both get that item.
                    new DownloadStickerTask(context, items.get(position), new StickerPackDownloadListener(this, alertDialog, btnDownload, items.get(position))).execute();


                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_sub_item, parent, false);
            // context becomes the parent's context. The click handler later casts it to Activity.
            context = parent.getContext();
            return new CategoryHolder(row);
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
         * As in StickerListAdapter, each position has its own view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class CategoryHolder extends RecyclerView.ViewHolder {
            final private ImageView image;
            final private TextView nameText;

            CategoryHolder(View row) {
                super(row);
                this.image = itemView.findViewById(R.id.img_priv);
                this.nameText = itemView.findViewById(R.id.cat_name);
            }
        }
    }
}
