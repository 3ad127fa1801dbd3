// Stand-in for Facebook Audience Network's Ad: ad services are not rebuilt here; no ad ever fills.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
