/*
 * Stand-in for the Facebook Audience Network SDK: the config that an ad's buildLoadAdConfig() builds, and the load that loadAd starts.
 * Audience Network is not served here and its ad service is not rebuilt. A load reaches no network.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig<L extends AdListener> {
    private final L listener;

    private LoadAdConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }

    /** One ad's loads: loadAd(config) keeps the config's listener, loadAd() loads again with the last one. */
    static class Loader<L extends AdListener> {
        private final Ad ad;
        private final String placementId;
        private final Runnable onLoaded;
        L listener;
        boolean loaded;

        Loader(Ad ad, String placementId, Runnable onLoaded) {
            this.ad = ad;
            this.placementId = placementId;
            this.onLoaded = onLoaded;
        }

        void load(LoadAdConfig<L> config) {
            listener = config.listener;
            load();
        }

        /** Finishes later on the main looper: a placement id loads, an empty one fails. */
        void load() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) listener.onError(ad, new AdError("No placement id"));
                    return;
                }
                loaded = true;
                onLoaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            });
        }
    }
}
