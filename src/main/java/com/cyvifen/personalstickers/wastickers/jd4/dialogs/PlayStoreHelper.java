package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvifen.personalstickers.wastickers.ads.ShareHelper;

class PlayStoreHelper {

    /**
     * The store page of a package: in the store app when installed, otherwise on the web.
     */
    static void openPlayStore(Activity activity, String packageName) {
        ShareHelper.openApp(activity, packageName);
    }

    /**
     * A full store address, opened by whichever app handles it.
     */
    static void openPlayStore(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
