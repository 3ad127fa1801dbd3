/*
 * Fills a banner slot with a StartApp banner. A received ad view replaces whatever the layout
 * held. A failure asks AdManager.showBanner for index + 1 in the same layout, so the next source
 * gets its turn. Clicks are ignored.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {
    final AdManager manager;
    final RelativeLayout layout;
    final Context context;
    final int index;

    StartAppBannerListener(AdManager adManager, RelativeLayout layout, Context context, int index) {
        this.manager = adManager;
        this.layout = layout;
        this.context = context;
        this.index = index;
    }

    public void onFailedToReceiveAd(View view) {
        this.manager.showBanner(this.context, this.index + 1, this.layout);
    }

    public void onReceiveAd(View view) {
        this.layout.removeAllViews();
        // The view added is the one passed to this callback, not a view stored in the listener.
        this.layout.addView(view);
    }

    public void onClick(View view) {
    }
}
