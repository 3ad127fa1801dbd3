// Stand-in for Facebook Audience Network's NativeAdView: ad services are not rebuilt here; no ad ever fills,
// so render() has no ad content to lay out and gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new View(context);
    }
}
