/*
 * Stand-in for the AdMob SDK's AdRequest: AdMob is not served here and its ad service is not rebuilt.
 * A load reaches no network.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Finishes a load later on the main looper, never inside the load call, so that a listener set
     * after loadAd still hears of it: a unit id loads, an empty one fails.
     */
    static void load(String adUnitId, Runnable onLoaded, Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (current != null) current.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            onLoaded.run();
            if (current != null) current.onAdLoaded();
        });
    }
}
