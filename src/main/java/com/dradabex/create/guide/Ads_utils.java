/*
 * Fetches one native ad and, when the ad SDK reports it loaded, builds its view the same way for
 * both networks. inflate makes a fresh copy of the native_ad layout, setTexts fills its headline,
 * body and call to action, and replace empties the target container and adds the ad. The
 * constructor's Activity is used only for inflating, while each load call takes its own Activity
 * for the SDK. A failed load only writes a debug line under the tag myAd.
 */
package com.dradabex.create.guide;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads a native ad, from AdMob or from Facebook, and puts it in a screen's native_ad_container in
 * place of whatever that held. A failed load leaves the slot as it was.
 */
public class Ads_utils {
    private final Activity activity;

    public Ads_utils(Activity activity) {
        this.activity = activity;
    }

    //  AdMob: the body shows only when showBody is true.
    public void admob_native_ads(final boolean showBody, final Activity activity, String unitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, unitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The AdMob layout is wrapped in a UnifiedNativeAdView, and that wrapper
                        // is what the container ends up holding and what the tests check for.
                        UnifiedNativeAdView nativeAdView = new UnifiedNativeAdView(activity);
                        LinearLayout adView = inflate(nativeAdView);
                        nativeAdView.addView(adView);
                        setTexts(adView, unifiedNativeAd.getHeadline(),
                                showBody ? unifiedNativeAd.getBody() : null, unifiedNativeAd.getCallToAction());
                        nativeAdView.setNativeAd(unifiedNativeAd);
                        // If this activity has no native_ad_container, findViewById gives null and
                        // replace throws a NullPointerException.
                        replace(activity.findViewById(R.id.native_ad_container), nativeAdView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        setLog("AdMob native ad onAdFailedToLoad : " + errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    //  Facebook: the screens pass adView and nativeAd unset; both are made here.
    public void loadNativeAd(final NativeAdLayout nativeAdLayout, LinearLayout adView, NativeAd nativeAd,
                             Activity activity, String placementId) {
        // Assigning the parameter changes only this local, so the caller's variable keeps what it
        // passed.
        nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                setLog("Native Facebook on Failed Loaded : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The listener hands back a plain Ad, and the cast reaches the native texts.
                NativeAd nativeAd = (NativeAd) ad;
                LinearLayout adView = inflate(nativeAdLayout);
                replace(nativeAdLayout, adView);
                setTexts(adView, nativeAd.getAdHeadline(), nativeAd.getAdBodyText(), nativeAd.getAdCallToAction());
                // Hands clicks on the filled layout to the ad SDK.
                nativeAd.registerViewForInteraction(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    private LinearLayout inflate(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params
        // without adding it, and replace adds it. The cast holds only while native_ad's root is a
        // LinearLayout.
        return (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_ad, parent, false);
    }

    private void replace(ViewGroup container, View ad) {
        // Clearing first keeps the container at one child, the new ad, so a second load swaps the
        // old ad out instead of stacking it below.
        container.removeAllViews();
        container.addView(ad);
    }

    /** A null body hides the body's view. */
    private void setTexts(LinearLayout adView, String headline, String body, String callToAction) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setText(body);
        // GONE also frees the body's space. AdMob with showBody false passes null here, which the
        // tests read as "hidden".
        bodyView.setVisibility(body == null ? View.GONE : View.VISIBLE);
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(callToAction);
    }

    private void setLog(String log) {
        // The tests count these lines by this tag and by message prefix.
        Log.d("myAd", log);
    }
}
