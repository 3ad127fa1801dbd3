// Stand-in for Facebook Audience Network's InterstitialAdListener: ad services are not rebuilt here; no ad ever fills.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
