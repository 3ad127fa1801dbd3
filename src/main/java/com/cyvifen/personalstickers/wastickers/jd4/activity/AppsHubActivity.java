/*
 * Shows the apps hub in a ViewPager once the network request answers. onCreate only finds the
 * views and enqueues the request, and the callback later calls showAppsHub, onNoData or
 * onRequestFailed. The pager adapter reads the static homeResponse on every count and title
 * lookup, so it must be set before showAppsHub runs. Positions below the fixed page count map to
 * fixed names; higher positions index the response categories.
 */
package com.cyvifen.personalstickers.wastickers.jd4.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvifen.personalstickers.wastickers.ads.AppHubFragment;
import com.cyvifen.personalstickers.wastickers.ads.R;

import app.model.HomeResponse;
import app.network.ApiService;
import app.network.RetrofitClient;

/**
 * The apps hub: fixed Home, Top and New pages, then one page per category of the hub response.
 * AppsHubResponseCallback stores the response in homeResponse and calls back here.
 */
public class AppsHubActivity extends AppCompatActivity {
    /**
     * Its length is the offset between pager positions and category indexes.
     */
    private static final String[] FIXED_PAGES = {"Home", "Top", "New"};

    /**
     * Static and shared; it must be non-null once the adapter is attached, since getCount and
     * getPageTitle read it.
     */
    public static HomeResponse homeResponse;
    Context context;
    ViewPager appsView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_hub);
        context = this;
        appsView = findViewById(R.id.apps_view);
        messageView = findViewById(R.id.apps_hub_message);
        // Asynchronous: the pager has no adapter until the callback answers.
        RetrofitClient.getClient().create(ApiService.class).getAppsHub().enqueue(new AppsHubResponseCallback(this));
    }

    void showAppsHub(ViewPager pager) {
        // The message is hidden only on success; the two failure paths keep it visible with new
        // text.
        messageView.setVisibility(View.GONE);
        pager.setAdapter(new HubPagerAdapter(getSupportFragmentManager()));
    }

    void onNoData() {
        messageView.setText("No Data Available !");
    }

    void onRequestFailed() {
        messageView.setText("Could not load the apps hub. Please try again later.");
    }

    class HubPagerAdapter extends FragmentStatePagerAdapter {

        HubPagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the current page's fragment is resumed; the others stay
            // started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // A null category list counts as zero; e.g. 4 categories give 7 pages.
            return FIXED_PAGES.length + (homeResponse.getCategories() == null ? 0 : homeResponse.getCategories().size());
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment receives its position, title and the fixed page count, so it can tell
            // fixed pages from categories.
            return AppHubFragment.newInstance(position, getPageTitle(position).toString(), FIXED_PAGES.length);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < FIXED_PAGES.length) {
                return FIXED_PAGES[position];
            }
            // Position 3 maps to category 0; String.valueOf turns a null name into "null" instead
            // of failing.
            return String.valueOf(homeResponse.getCategories().get(position - FIXED_PAGES.length).getCatName());
        }
    }
}
