/*
 * Opens the privacy policy link from the shared home ad config in an outside app when clicked. It
 * needs network access first, then a non-empty first entry in StickerFiles.homeAdConfig's privacy
 * policy list. If either is missing, it shows a toast saying which one.
 */
package com.cyvifen.personalstickers.wastickers.ads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyvifen.personalstickers.wastickers.jd4.adsconfig.StickerFiles;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final ActivityHome activity;

    PrivacyPolicyClickListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            // The checks short-circuit in order, so get(0) is reached only after the list is known
            // to be non-null and non-empty. Only the first entry is ever used.
            if (StickerFiles.homeAdConfig != null && StickerFiles.homeAdConfig.getPrivacyPolicy() != null && StickerFiles.homeAdConfig.getPrivacyPolicy().size() != 0 && !TextUtils.isEmpty(StickerFiles.homeAdConfig.getPrivacyPolicy().get(0).getPolicy())) {
                // ACTION_VIEW on the parsed link lets the system choose the app that opens it.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StickerFiles.homeAdConfig.getPrivacyPolicy().get(0).getPolicy())));
                return;
            } else {
                Toast.makeText(this.activity, "Privacy Policy Not Available Right Now", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
    }
}
