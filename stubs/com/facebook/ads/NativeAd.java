/* Stand-in for the Facebook Audience Network SDK's NativeAd: Audience Network is not served here and its ad service is not rebuilt. Its texts name the network and the placement. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private final String placementId;
    private final LoadAdConfig.Loader<AdListener> loader;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
        loader = new LoadAdConfig.Loader<>(this, placementId, () -> { });
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        loader.load(config);
    }

    public String getAdHeadline() {
        return "Facebook native ad " + placementId;
    }

    public String getAdBodyText() {
        return "A native ad from Facebook Audience Network, placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Open Facebook ad";
    }

    /** Clicks on the view are reported to the listener. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> loader.listener.onAdClicked(this));
    }
}
