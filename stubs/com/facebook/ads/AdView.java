/*
 * Stand-in for the Facebook Audience Network SDK's banner AdView: Audience Network is not served here and its ad service is not rebuilt.
 * A loaded banner shows a placeholder box that names the network, the format and the placement.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.Placeholder;

public class AdView extends FrameLayout implements Ad {
    private final LoadAdConfig.Loader<AdListener> loader;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new LoadAdConfig.Loader<>(this, placementId, () -> Placeholder.show(this,
                "Facebook banner\n" + placementId, 0xFF6A1B9A, ViewGroup.LayoutParams.MATCH_PARENT, adSize.height));
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        loader.load(config);
    }

    public void loadAd() {
        loader.load();
    }
}
