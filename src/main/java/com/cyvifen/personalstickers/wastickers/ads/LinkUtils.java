package com.cyvifen.personalstickers.wastickers.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Apps-hub links are either web addresses or package names.
 */
public class LinkUtils {

    /**
     * An http(s) address is opened as is; anything else is taken as a package name and opens its
     * store page.
     */
    public static void openLink(Activity activity, String link) {
        if (URLUtil.isNetworkUrl(link)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            ShareHelper.openApp(activity, link);
        }
    }
}
