/*
 * Reacts to home-screen ad events, and only a failed ad does anything. On failure it either opens
 * the sticker pack list or, when offline, shows a toast.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Intent;

import com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode.StickerPackListActivity;
import com.cyvifen.personalstickers.wastickers.jd4.activity.ActivityConstants;

class HomeAdsListener implements AdManager.AdCallback {
    final ActivityHome activity;

    HomeAdsListener(final ActivityHome activity) {
        this.activity = activity;
    }

    public void onAdsLoaded() {
    }

    // Opens the sticker pack list when online, otherwise shows the no-internet toast
    public void onAdFailed() {
        if (activity.connectionCheck.isConnected()) {
            final Intent i = new Intent(activity, StickerPackListActivity.class);
            // These three values are set in static fields rather than as intent extras, so they
            // stay set for any later reader.
            ActivityConstants.title = "sticker";
            ActivityConstants.closeLabel = "close";
            ActivityConstants.message = "gn";
            activity.startActivity(i);
        } else {
            activity.showNoInternetToast();
        }
    }

    public void onAdClosed() {
    }
}
