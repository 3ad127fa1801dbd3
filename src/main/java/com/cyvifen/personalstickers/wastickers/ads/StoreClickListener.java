/*
 * Opens the sticker pack list when the interstitial fails. Before that it sets the shared
 * ActivityConstants values: message "gn", title "store" and close label "close". Closing or
 * loading an ad does nothing.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Intent;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;

class StoreClickListener implements AdManager.AdCallback {
    final ActivityHome activity;

    StoreClickListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onAdFailed() {
        ActivityConstants.message = "gn";
        ActivityConstants.title = "store";
        ActivityConstants.closeLabel = "close";
        activity.startActivity(new Intent(activity.getActivityContext(), StickerPackListActivity.class));
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdsLoaded() {

    }
}
