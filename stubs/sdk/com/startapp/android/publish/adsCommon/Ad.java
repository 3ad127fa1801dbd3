// Stand-in for StartApp's Ad: ad services are not rebuilt here; no ad ever fills.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
