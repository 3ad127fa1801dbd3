/*
 * Click handler for one page of the suggested-apps pager. It looks up the app at its stored
 * position in the adapter's list and opens the Play Store for it, by package name when one is set
 * and non-empty, otherwise by the app's store URL.
 */
package com.cyvifen.personalstickers.wastickers.jd4.dialogs;

import android.content.Context;
import android.view.View;

class AppClickListener implements View.OnClickListener {
    final int position;
    final SuggestedAppsAdapter adapter;

    AppClickListener(SuggestedAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.apps.get(position).appPackage != null && adapter.apps.get(position).appPackage.length() > 0) {
            PlayStoreHelper.openPlayStore(adapter.activity, adapter.apps.get(position).appPackage);
        } else {
            PlayStoreHelper.openPlayStore((Context) adapter.activity, adapter.apps.get(position).playStoreUrl);
        }
    }
}
