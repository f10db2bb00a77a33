/* Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: Audience Network is not served here and its ad service is not rebuilt. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
