/*
 * Opens one of three full-screen ad activities on each click, rotating through them on successive
 * clicks. The shared counter StickerFiles.adFailCount picks the screen and is advanced after every
 * pick, so the choice depends on state kept across clicks and on anything else that writes that
 * counter. Clicks are checked first for network access and then for StickerFiles.homeAdConfig and
 * homeAds both being set. Each failed check shows a long toast.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdBasic;
import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdGradient;
import com.cyvifen.personalstickers.wastickers.jd4.activity.FullScreenAdRoundRect;
import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

class FullScreenAdClickListener implements View.OnClickListener {
    final ActivityHome activity;

    FullScreenAdClickListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            if (StickerFiles.homeAdConfig != null && StickerFiles.homeAds != null) {
                // adFailCount picks the screen: 1 (its starting value) gives Basic, 2 Gradient,
                // 3 RoundRect. Any other value opens nothing but is still incremented.
                int screen = StickerFiles.adFailCount;
                if (screen == 1) {
                    // Every screen is started with request code 500 and the same value in the
                    // "resultCode" extra, so its result comes back to ActivityHome under code 500.
                    this.activity.startActivityForResult(new Intent(this.activity, FullScreenAdBasic.class).putExtra("resultCode", 500), 500);
                } else if (screen == 2) {
                    this.activity.startActivityForResult(new Intent(this.activity, FullScreenAdGradient.class).putExtra("resultCode", 500), 500);
                } else if (screen == 3) {
                    // Resetting to 0 before the shared increment below leaves the counter at 1, so
                    // the clicks cycle 1, 2, 3, 1.
                    StickerFiles.adFailCount = 0;
                    this.activity.startActivityForResult(new Intent(this.activity, FullScreenAdRoundRect.class).putExtra("resultCode", 500), 500);
                }
                StickerFiles.adFailCount++;
                return;
            }
            Toast.makeText(this.activity, "No Data Available !", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }
}
