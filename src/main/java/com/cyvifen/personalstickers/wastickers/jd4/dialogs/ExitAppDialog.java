/*
 * Builds and shows the exit confirmation dialog, which holds either a rating prompt or an
 * auto-scrolling pager of suggested apps. The constructor builds the dialog through
 * CustomDialog.Builder and uses stored preferences to decide which panel to show. It then takes
 * the next ad from the shared StickerFiles.homeAds rotation and fills the pager from it. Button
 * presses go to ExitCallback. The rating widgets report to ReviewClickListener and
 * RatingChangeListener, which read this object's activity field.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import app.model.ConfigResponse;

import com.cyvifen.personalstickers.wastickers.ads.R;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
    final Activity activity;
    private final CustomDialog dialog;
    private final View ratingLayout;
    private final AutoScrollViewPager suggestionPager;
    private final ConfigResponse.AppAd adConfig;
    private List<SuggestedApp> apps;
    private SuggestedAppsAdapter adapter;

    public ExitAppDialog(Activity activity) {
        this.activity = activity;

        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.customView(R.layout.dialog_exit_app, false);
        builder.positiveText(R.string.dialog_exit);
        builder.negativeText(R.string.dialog_cancel);
        builder.positiveColorRes(R.color.colorPrimary);
        builder.negativeColorRes(R.color.colorAccent);
        builder.widgetColorRes(R.color.md_material_blue_600);
        builder.callback(new ExitCallback(this, activity));
        dialog = builder.build();

        View view = dialog.getCustomView();
        ratingLayout = view.findViewById(R.id.rlReviewApp);
        suggestionPager = view.findViewById(R.id.view_pager);

        // The rating panel starts hidden and is revealed only below, so the pager is the default
        // content.
        ratingLayout.setVisibility(View.GONE);
        // A stored count above zero suppresses the prompt and is raised by one, e.g. 2 becomes 3
        // and the pager stays. With the default 0 and no 'rated_app' flag, the pager is hidden and
        // the rating panel is shown instead.
        final int count = Prefs.getInt(activity, "open_exit_app_rating", 0);
        if (count > 0) {
            Prefs.setInt(activity, "open_exit_app_rating", count + 1);
        } else if (!Prefs.getBoolean(activity, "rated_app", false)) {
            suggestionPager.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.VISIBLE);
            TextView tvHelpRateAppTip = view.findViewById(R.id.tvHelpRateAppTip);
            tvHelpRateAppTip.setText(activity.getString(R.string.app_name) + "!");

            view.findViewById(R.id.exitimage).setOnClickListener(new ReviewClickListener(this));
            RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        }

        apps = new ArrayList<>();

        // Each dialog shows the next configured ad, wrapping around at the end
        adConfig = StickerFiles.homeAds.get(StickerFiles.adClickCount);
        // adClickCount is a static index into homeAds shared by every dialog, so homeAds must hold
        // at least one entry when a dialog is built.
        StickerFiles.adClickCount++;
        // Resets once the index passes the last entry. With three ads, index 2 is used, becomes 3,
        // exceeds 2 and returns to 0.
        if (StickerFiles.adClickCount > StickerFiles.homeAds.size() - 1) {
            StickerFiles.adClickCount = 0;
        }
        setupSuggestions();
    }

    private void setupSuggestions() {
        apps = new ArrayList<>();
        SuggestedApp suggestedApp = new SuggestedApp();
        suggestedApp.appName = adConfig.getAppName();
        suggestedApp.iconUrl = "http://promo.example/" + adConfig.getAppIcon();
        suggestedApp.description = adConfig.getDescription();
        suggestedApp.installs = adConfig.getDownload();
        suggestedApp.rating = adConfig.getRating();
        suggestedApp.pictureUrl = "http://promo.example/" + adConfig.getBanner();
        suggestedApp.playStoreUrl = "https://play.google.com/store/apps/details?id=" + adConfig.getAppPackage();
        suggestedApp.appPackage = adConfig.getAppPackage();
        // The ad is dropped when its package contains this app's own package name, which leaves
        // apps empty and the pager with no pages.
        if (suggestedApp.appPackage == null || !suggestedApp.appPackage.contains(activity.getPackageName())) {
            apps.add(suggestedApp);
        }

        // The adapter is attached in a posted runnable that runs later on the UI thread, so the
        // adapter field stays null until then.
        suggestionPager.post(() -> {
            adapter = new SuggestedAppsAdapter(activity, apps);
            suggestionPager.setAdapter(adapter);
            suggestionPager.startAutoScroll();
            suggestionPager.setCycle(true);
            // The interval is in milliseconds, so pages change every two seconds.
            suggestionPager.setInterval(2000);
        });
    }

    public void show() {
        dialog.show();
    }
}
