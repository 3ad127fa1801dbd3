// Stand-in for StartApp's Banner: ad services are not rebuilt here; no ad ever fills. A banner made with a
// listener reports onFailedToReceiveAd(this) on the main thread, as the SDK's banner loads on its own.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, BannerListener listener) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }
}
