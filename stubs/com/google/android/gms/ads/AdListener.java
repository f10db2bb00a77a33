/* Stand-in for the AdMob SDK's AdListener: AdMob is not served here and its ad service is not rebuilt. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
