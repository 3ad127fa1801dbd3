// Stand-in for StartApp's AdEventListener: only onFailedToReceiveAd is ever called here (no ad ever fills).
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
