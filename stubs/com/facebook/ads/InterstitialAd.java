/*
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: Audience Network is not served here and its ad service is not rebuilt.
 * show() uses up the loaded ad and reports it displayed, then dismissed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final LoadAdConfig.Loader<InterstitialAdListener> loader;

    public InterstitialAd(Context context, String placementId) {
        loader = new LoadAdConfig.Loader<>(this, placementId, () -> { });
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        loader.load(config);
    }

    public void loadAd() {
        loader.load();
    }

    public boolean isAdLoaded() {
        return loader.loaded;
    }

    public void show() {
        if (!loader.loaded) return;
        loader.loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loader.listener.onInterstitialDisplayed(this);
            loader.listener.onInterstitialDismissed(this);
        });
    }
}
