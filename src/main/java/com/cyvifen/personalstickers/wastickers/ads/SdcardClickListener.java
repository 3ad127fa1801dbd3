/*
 * Opens the sticker pack list when the interstitial fails. Before that it sets the shared
 * ActivityConstants values: title "sdcard", message "gn" and close label "open". Closing or
 * loading an ad does nothing here.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Intent;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;

class SdcardClickListener implements AdManager.AdCallback {
    final ActivityHome activity;

    SdcardClickListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onAdFailed() {
        ActivityConstants.title = "";
        ActivityConstants.closeLabel = "open";

        ActivityConstants.message = "gn";
        ActivityConstants.title = "sdcard";
        activity.startActivity(new Intent(activity.getActivityContext(), StickerPackListActivity.class));
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdsLoaded() {

    }
}
