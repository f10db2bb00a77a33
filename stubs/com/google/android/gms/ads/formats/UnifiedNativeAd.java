/* Stand-in for the AdMob SDK's native ad: AdMob is not served here and its ad service is not rebuilt. */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "AdMob native ad " + adUnitId;
    }

    public String getBody() {
        return "A native ad from AdMob, unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open AdMob ad";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
