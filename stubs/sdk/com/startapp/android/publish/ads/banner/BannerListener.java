// Stand-in for StartApp's BannerListener: ad services are not rebuilt here; only onFailedToReceiveAd is ever called.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
