/*
 * Pager adapter that turns each SuggestedApp in a list into one page showing name, description,
 * rating, installs, icon and banner. instantiateItem builds pages on demand, adds each to the
 * container and returns the view itself as the page key; destroyItem removes it again. Taps on the
 * page, name, description or install button all go to one AppClickListener bound to that page's
 * position.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvifen.personalstickers.wastickers.ads.R;

import com.squareup.picasso.Picasso;

import java.util.List;

class SuggestedAppsAdapter extends PagerAdapter {
    final Activity activity;
    /**
     * getCount reads this list's size on every call; ExitAppDialog passes a list holding zero or
     * one app.
     */
    final List<SuggestedApp> apps;

    public SuggestedAppsAdapter(Activity activity, List<SuggestedApp> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the container supplies layout params, but the view is only
        // added explicitly at the end of this method.
        View itemView = inflater.inflate(R.layout.view_suggested_app, container, false);

        ImageView appThumb = itemView.findViewById(R.id.iv_icon);
        ImageView promotionPicture = itemView.findViewById(R.id.ivPromotionPicture);
        TextView appName = itemView.findViewById(R.id.tvAppName);
        TextView appShortDesc = itemView.findViewById(R.id.tvDescription);
        TextView txtRating = itemView.findViewById(R.id.txtRating);
        TextView txtInstalls = itemView.findViewById(R.id.txtInstalls);
        Button installButton = itemView.findViewById(R.id.btInstall);

        itemView.setClickable(true);

        txtRating.setText(apps.get(position).rating);
        txtInstalls.setText(apps.get(position).installs);
        appName.setText(apps.get(position).appName);
        appShortDesc.setText(apps.get(position).description);

        // Picasso fetches both images asynchronously and sets them on the image views when they
        // arrive.
        Picasso.with(activity).load(apps.get(position).iconUrl).into(appThumb);
        Picasso.with(activity).load(apps.get(position).pictureUrl).into(promotionPicture);

        AppClickListener listener = new AppClickListener(this, position);
        itemView.setOnClickListener(listener);
        appName.setOnClickListener(listener);
        appShortDesc.setOnClickListener(listener);
        installButton.setOnClickListener(listener);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
