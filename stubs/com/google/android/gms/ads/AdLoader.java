/* Stand-in for the AdMob SDK's AdLoader of native ads: AdMob is not served here and its ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * This stub ignores the request and reaches no network, while the real AdLoader sends the
     * request to AdMob.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.load(builder.adUnitId, () -> builder.nativeAdListener.onUnifiedNativeAdLoaded(
                new UnifiedNativeAd(builder.adUnitId)), () -> builder.adListener);
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
