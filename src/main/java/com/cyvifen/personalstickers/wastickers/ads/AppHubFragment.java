/*
 * Builds one page of an app-promotion hub from the shared response held in
 * AppsHubActivity.homeResponse. newInstance stores the page index, the page title and the count of
 * fixed pages in the arguments, onCreate reads them back, and onCreateView picks a data list by
 * title: "Home", "Top", "New", or otherwise a category chosen by index. The first item of that
 * list fills a banner. Its sub-apps are shuffled by setupAdLists and spread over three AdAdapter
 * instances that share one list: a two-column grid, a vertical list and a second grid. Missing
 * data, or any exception during setup, switches the page to the no-data view.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.HomeResponse;

import e.l.a.b.a_2;

import com.bumptech.glide.Glide;
import com.cyvifen.personalstickers.wastickers.jd4.activity.AppsHubActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;

public class AppHubFragment extends Fragment {

    private Activity activity;

    /**
     * Page index from the arguments. For category pages, position minus mustFragmentCount selects
     * the entry in the categories list.
     */
    private int position = 0;

    private LinearLayout mainLayout;

    private TextView noDataText;

    private RecyclerView adList;
    private CardView adListCard;
    private RecyclerView topGrid;
    private RecyclerView bottomGrid;

    /**
     * Banner data taken from the first item of the chosen list. These stay unset when no item is
     * found, and the emptiness check in onCreateView then hides the banner and skips the ad lists.
     */
    private String appLink = "";
    private String imageUrl = "";
    private String appTitle = "";

    private String fragmentTitle = "";

    /**
     * Number of pages placed ahead of the category pages. For example, position 5 with a count of
     * 3 shows category 2.
     */
    private int mustFragmentCount = 0;

    private DisplayImageOptions displayOptions;

    /**
     * Passes the values through the arguments Bundle rather than a constructor, so the system can
     * restore them when it recreates the fragment.
     */
    public static AppHubFragment newInstance(int position, String fragmentTitle, int mustFragmentCount) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("fragmentTitle", fragmentTitle);
        args.putInt("mustFragmentCount", mustFragmentCount);
        AppHubFragment fragment = new AppHubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay, so the title matches none of the named cases and
        // the category branch runs with position 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            fragmentTitle = getArguments().getString("fragmentTitle");
            mustFragmentCount = getArguments().getInt("mustFragmentCount");
        }

        // Captured here and used later by Glide, the link click handlers and the adapters'
        // inflaters.
        activity = getActivity();

        // Image options: a placeholder while loading, a fallback image for an empty URI or a
        // failed load, caching in memory and on disk, EXIF orientation respected and 32-bit
        // bitmaps.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.img_loading);
        builder.showImageForEmptyUri(R.drawable.no_image);
        builder.showImageOnFail(R.drawable.no_image);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        displayOptions = builder.build();

    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_hub, container, false);

        // These two are looked up before the try block because showNoData toggles them, and it can
        // be called from any branch or from the catch.
        mainLayout = view.findViewById(R.id.layoutMain);
        noDataText = view.findViewById(R.id.layout_noData);

        CardView bannerLayout = view.findViewById(R.id.layout_banner);
        ImageView bannerImage = view.findViewById(R.id.imgBanner);
        TextView appNameView = view.findViewById(R.id.txtAppName);

        // Both switch statements run inside this one try. An index out of range, a null field or
        // any other exception therefore ends in the catch and shows the no-data view.
        try {
            // First pass: take the banner title, image and package from item 0 of this page's
            // list. An absent or empty list shows the no-data view instead.
            switch (fragmentTitle) {
                case "Home":
                    if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getHome() != null && AppsHubActivity.homeResponse.getHome().size() != 0) {
                        ArrayList<HomeResponse.AppItem> appArray = AppsHubActivity.homeResponse.getHome();
                        appTitle = appArray.get(0).getAppName();
                        imageUrl = appArray.get(0).getBanner();
                        appLink = appArray.get(0).getAppPackage();
                    } else {
                        showNoData();
                    }
                    break;
                case "Top":
                    if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getTop() != null && AppsHubActivity.homeResponse.getTop().size() != 0) {
                        ArrayList<HomeResponse.AppItem> appArray = AppsHubActivity.homeResponse.getTop();
                        appTitle = appArray.get(0).getAppName();
                        imageUrl = appArray.get(0).getBanner();
                        appLink = appArray.get(0).getAppPackage();
                    } else {
                        showNoData();
                    }
                    break;
                case "New":
                    if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getNewApps() != null && AppsHubActivity.homeResponse.getNewApps().size() != 0) {
                        ArrayList<HomeResponse.AppItem> appArray = AppsHubActivity.homeResponse.getNewApps();
                        appTitle = appArray.get(0).getAppName();
                        imageUrl = appArray.get(0).getBanner();
                        appLink = appArray.get(0).getAppPackage();
                    } else {
                        showNoData();
                    }
                    break;
                default:
                    if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getCategories() != null && AppsHubActivity.homeResponse.getCategories().size() != 0) {
                        ArrayList<HomeResponse.CategoryDetail> categoryArray = AppsHubActivity.homeResponse.getCategories();
                        // Category pages index the categories list by position minus
                        // mustFragmentCount. A negative or too large index throws and is handled
                        // by the outer catch.
                        if (categoryArray.get(position - mustFragmentCount).getCatArray() != null && categoryArray.get(position - mustFragmentCount).getCatArray().size() != 0) {
                            ArrayList<HomeResponse.AppItem> appArray = categoryArray.get(position - mustFragmentCount).getCatArray();
                            appTitle = appArray.get(0).getAppName();
                            imageUrl = appArray.get(0).getBanner();
                            appLink = appArray.get(0).getAppPackage();
                        } else {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                    break;
            }

            // Also reached after showNoData; the fields are still unset then, so the banner is
            // hidden and the ad lists are skipped. If the model returns a null field, isEmpty
            // throws and the outer catch takes over.
            if (appTitle.isEmpty() || imageUrl.isEmpty() || appLink.isEmpty()) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                appNameView.setText(appTitle);
                // The model holds a relative path, and the host prefix turns it into the full
                // image URL.
                imageUrl = "http://appshub.example/" + imageUrl;
                Glide.with(activity)
                        .load(imageUrl)
                        .into(bannerImage);

                // The lambda reads the appLink field when clicked and opens it through LinkUtils.
                bannerLayout.setOnClickListener(v -> LinkUtils.openLink(activity, appLink));

                LinearLayout categoryLayout = view.findViewById(R.id.layout_category);
                topGrid = view.findViewById(R.id.recyclerViewAdGridTop);
                // Both grids use two columns. Nested scrolling is turned off on all three lists.
                topGrid.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
                topGrid.setNestedScrollingEnabled(false);

                adListCard = view.findViewById(R.id.layout_adList);
                adList = view.findViewById(R.id.recyclerViewAdList);
                adList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                adList.setNestedScrollingEnabled(false);

                bottomGrid = view.findViewById(R.id.recyclerViewAdGridBottom);
                bottomGrid.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
                bottomGrid.setNestedScrollingEnabled(false);

                // Each list gets its own a_2 instance, configured by the same call. An exception
                // in this block is ignored, so the lists still receive their adapters below.
                try {
                    a_2 decoration = new a_2();
                    decoration.a(5);
                    if (topGrid != null) {
                        topGrid.addItemDecoration(decoration);
                    }
                    a_2 decoration1 = new a_2();
                    decoration1.a(5);
                    if (adList != null) {
                        adList.addItemDecoration(decoration1);
                    }
                    a_2 decoration2 = new a_2();
                    decoration2.a(5);
                    if (bottomGrid != null) {
                        bottomGrid.addItemDecoration(decoration2);
                    }

                } catch (Exception ignore) {
                }

                // Second pass, reached only when the banner was filled: the sub-apps of that same
                // item 0 feed the ad lists. An absent or empty sub-app list hides the whole
                // category block.
                switch (fragmentTitle) {
                    case "Home":
                        if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getHome() != null && AppsHubActivity.homeResponse.getHome().size() != 0) {
                            ArrayList<HomeResponse.AppItem.SubApp> adArray = AppsHubActivity.homeResponse.getHome().get(0).getApps();
                            if (adArray != null && adArray.size() != 0) {
                                setupAdLists(adArray);
                            } else {
                                categoryLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "Top":
                        if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getTop() != null && AppsHubActivity.homeResponse.getTop().size() != 0) {
                            ArrayList<HomeResponse.AppItem.SubApp> adArray = AppsHubActivity.homeResponse.getTop().get(0).getApps();
                            if (adArray != null && adArray.size() != 0) {
                                setupAdLists(adArray);
                            } else {
                                categoryLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "New":
                        if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getNewApps() != null && AppsHubActivity.homeResponse.getNewApps().size() != 0) {
                            ArrayList<HomeResponse.AppItem.SubApp> adArray = AppsHubActivity.homeResponse.getNewApps().get(0).getApps();
                            if (adArray != null && adArray.size() != 0) {
                                setupAdLists(adArray);
                            } else {
                                categoryLayout.setVisibility(View.GONE);
                            }
                        } else {
                            categoryLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        if (AppsHubActivity.homeResponse != null && AppsHubActivity.homeResponse.getCategories() != null && AppsHubActivity.homeResponse.getCategories().size() != 0) {
                            ArrayList<HomeResponse.CategoryDetail> categoryArray = AppsHubActivity.homeResponse.getCategories();
                            if (categoryArray.get(position - mustFragmentCount).getCatArray() != null && categoryArray.get(position - mustFragmentCount).getCatArray().size() != 0) {
                                ArrayList<HomeResponse.AppItem.SubApp> adArray = categoryArray.get(position - mustFragmentCount).getCatArray().get(0).getApps();
                                if (adArray != null && adArray.size() != 0) {
                                    setupAdLists(adArray);
                                } else {
                                    categoryLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoData();
        }

        return view;
    }

    /**
     * Shuffles the list in place once, then gives that same list to every adapter, and each
     * adapter reads its own disjoint slice. A list of 7 gives 4 top-grid items and 3 list rows,
     * with the bottom grid hidden. A list of 15 gives 4, 6 and 5. The list adapter is created only
     * above 4 items and the bottom adapter only above 10, which keeps their item counts positive.
     */
    private void setupAdLists(ArrayList<HomeResponse.AppItem.SubApp> adArray) {

        Collections.shuffle(adArray);
        AdAdapter adapter = new AdAdapter(adArray, true, false);
        topGrid.setAdapter(adapter);

        if (adArray.size() > 4) {
            AdAdapter listAdapter = new AdAdapter(adArray, false, true);
            adList.setAdapter(listAdapter);

            if (adArray.size() > 10) {
                AdAdapter bottomAdapter = new AdAdapter(adArray, false, false);
                bottomGrid.setAdapter(bottomAdapter);
            } else {
                bottomGrid.setVisibility(View.GONE);
            }

        } else {
            adListCard.setVisibility(View.GONE);
            bottomGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the content container and shows the message in its place. Every failure path uses
     * these same two visibility changes.
     */
    private void showNoData() {
        noDataText.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * One adapter class serves three views. isFirstFour selects the top-grid slice; isListStyle
     * selects the list slice and the row layout; both false selects the bottom-grid slice. Items
     * come from a raw list and are cast to SubApp when bound.
     */
    public class AdAdapter extends RecyclerView.Adapter {

        private ArrayList ads;
        private boolean isFirstFour;
        private boolean isListStyle;

        /**
         * Keeps the caller's list itself, so the shuffle done before construction fixes the order
         * all three adapters see.
         */
        AdAdapter(ArrayList ads, boolean isFirstFour, boolean isListStyle) {
            this.ads = ads;
            this.isFirstFour = isFirstFour;
            this.isListStyle = isListStyle;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the list style uses the row layout; both grids inflate the grid item layout.
            if (isListStyle) {
                return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_list_item_ad, parent, false));
            } else {
                return new AdViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_grid_item_ad, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAdView((AdViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts match the slices. The top grid shows min(size, 4). The list shows 6 when size
            // exceeds 10, otherwise size - 4, so size 7 gives 3. The bottom grid shows size - 10,
            // so size 15 gives 5.
            if (isFirstFour) {
                return ads.size() <= 4 ? ads.size() : 4;
            } else if (isListStyle) {
                return ads.size() > 10 ? 6 : ads.size() - 4;
            } else {
                return ads.size() - 10;
            }
        }

        /**
         * Turns the adapter position into an index in the shared list by adding the slice offset,
         * then fills icon, title and click handler.
         */
        void bindAdView(AdViewHolder holder, int position) {
            // The list shows items 4 to 9, the bottom grid the items from 10 on.
            if (isListStyle) {
                position = position + 4;
            }
            if (!isListStyle && !isFirstFour) {
                position = position + 10;
            }

            // The icon path is relative in the model and gets the same host prefix as the banner.
            String imgUrl = "http://appshub.example/" + ((HomeResponse.AppItem.SubApp) ads.get(position)).getIcon();
            // Hides the divider under the last list row. That row's index is the item count plus
            // the offset 4, minus 1; for size 7 the count is 3 and the last index is 6.
            if (isListStyle && position == getItemCount() + 4 - 1) {
                holder.dividerLayout.setVisibility(View.GONE);
            }
            Glide.with(activity)
                    .load(imgUrl)
                    .into(holder.iconView);

            holder.titleView.setText(((HomeResponse.AppItem.SubApp) ads.get(position)).getName());

            // The reassigned position cannot be captured by the lambda. So the listener reads the
            // holder's adapter position at click time and adds the same offset before opening the
            // link.
            holder.adLayout.setOnClickListener(view -> {
                int pos = holder.getAdapterPosition();
                if (isListStyle) {
                    pos = pos + 4;
                }
                if (!isListStyle && !isFirstFour) {
                    pos = pos + 10;
                }
                LinkUtils.openLink(activity, ((HomeResponse.AppItem.SubApp) ads.get(pos)).getLink());
            });

        }

        /**
         * Looks up the four views once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        class AdViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView titleView;
            private RelativeLayout adLayout;
            private RelativeLayout dividerLayout;

            AdViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.imageAppIcon);
                titleView = itemView.findViewById(R.id.txtAppName);
                adLayout = itemView.findViewById(R.id.layoutAd);
                dividerLayout = itemView.findViewById(R.id.rel_divider);
            }
        }
    }
}
