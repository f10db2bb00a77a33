/*
 * Loads an ad configuration when the process starts and serves banner, interstitial and native ads
 * to the app's screens from one shared set of ad objects. onCreate fetches a JSON document whose
 * networkAd value chooses AdMob, Facebook Audience Network or, for "badr", both; the matching
 * request methods build and preload the banner and interstitial and keep the native unit IDs in
 * fields. Screens call setBannerAd, showInterstitial and ShowNativead, which read checkNetworkAd
 * again and either use the configured network or pick one at random per call. Until a
 * configuration has been parsed, checkNetworkAd is null and those calls do nothing.
 */
package com.dradabex.create.guide;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    /**
     * Log tag for the config response logs only; every other message goes through setLog under
     * "myAd".
     */
    private final String TAG = MyApplication.class.getSimpleName();


    /**
     * These are the networkAd values the code recognises, matched with equalsIgnoreCase, so
     * "ADMOB" also selects AdMob. Any other value loads nothing, and every later show call then
     * finds no branch and does nothing.
     */
    public String Badr = "badr";
    String AdMob = "admob";
    // Facebook
    String Facebook = "facebook";

    /**
     * The address comes from the system property ads.config.url when it is set, and from the
     * built-in default otherwise. It is read once, when the field is initialised before onCreate.
     */
    String url = System.getProperty("ads.config.url", "https://ads-config.example/Adsprocreated.json");

    /**
     * Native unit IDs are set by whichever config path ran and are read later by the native
     * helpers. They stay null until then.
     */
    String Nativeadsf, NativeadsID;
    // admob
    private InterstitialAd mInterstitialAd;
    /**
     * There is a single banner and interstitial per network, shared by every screen. Each request
     * call replaces them with new objects.
     */
    private AdView adView;
    RelativeLayout bannerView;
    DatabaseReference databaseads;
    /**
     * Holds the chosen network from the config. It is null until a response or snapshot is parsed,
     * and it is the guard every show method checks first.
     */
    String checkNetworkAd;
    // Facebook
    private com.facebook.ads.AdView mAdViewFacebook;
    private com.facebook.ads.InterstitialAd mInterstitialFacebook;

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the fetch as soon as the process starts, so ads can preload before the first
        // screen asks for them. The request is asynchronous, so screens created before it finishes
        // find checkNetworkAd still null.
        getmyAdsfromserver();
    }
    public void getmyAdsfromserver() {
        // Builds a new Volley queue on the application context and adds one GET. Volley delivers
        // the response on the main thread, where the ad views are then created.
        Volley.newRequestQueue(getApplicationContext())
                .add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Expects an object under "ADS" holding all seven keys. getString
                            // throws JSONException for any missing key, which skips the rest of
                            // this block.
                            JSONObject jsonObject = response.getJSONObject("ADS");
                            // This is assigned before the IDs are read. So if banner_id is
                            // missing, checkNetworkAd is already set, for example to "admob", yet
                            // no ad object was built. The show methods then find null ad fields
                            // and return without showing anything.
                            checkNetworkAd = jsonObject.getString("networkAd");
                            String banner_id = jsonObject.getString("banner_id");
                            String Interstitial_id = jsonObject.getString("Interstitial_id");
                            String Interstitial_idf = jsonObject.getString("Interstitial_idf");
                            String banner_idf = jsonObject.getString("banner_idf");
                            Nativeadsf = jsonObject.getString("Nativeads_idf");
                            NativeadsID = jsonObject.getString("Nativeads_id");

                            Log.d(TAG, "NativeadsIDf: "+Nativeadsf);
                            Log.d(TAG, "NativeadsID: "+ NativeadsID);

                            // Only one branch runs: "admob" builds only AdMob, "facebook" only
                            // Facebook, and "badr" both. Each call is wrapped so an exception from
                            // an ad SDK is logged instead of leaving the Volley callback.
                            if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
                                try {
                                    buildAdRequestAdMob(banner_id, Interstitial_id, NativeadsID);
                                } catch (Exception e) {
                                    setLog("Somthing wrong about AdMob Request cause : " + e);
                                }
                            } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {

                                try {
                                    RequestFacebookAd(banner_idf, Interstitial_idf, Nativeadsf);
                                } catch (Exception e) {
                                    setLog("Somthing wrong about Facebook Request cause : " + e);
                                }
                            } else if (checkNetworkAd.equalsIgnoreCase(Badr)) {
                                try {
                                    // AdMob is built first. If it throws, the Facebook request on
                                    // the next line is skipped, because both share one try block.
                                    buildAdRequestAdMob(banner_id, Interstitial_id, NativeadsID);
                                    RequestFacebookAd(banner_idf, Interstitial_idf, Nativeadsf);
                                } catch (Exception e) {
                                    setLog("Somthing wrong about Facebook & admob Request cause : " + e);
                                }

                            }


                        } catch (JSONException e) {
                            // A malformed or incomplete document only prints the stack trace, and
                            // no ads are built.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    // A network or HTTP failure is ignored and leaves checkNetworkAd null. Every
                    // show method then returns early unless getmyAdsfromfirbase later sets a
                    // network.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));

    }
    public void getmyAdsfromfirbase() {
        // Reads the same seven keys as the JSON path, but from the Realtime Database node "ADS".
        databaseads = FirebaseDatabase.getInstance().getReference().child("ADS");
        // addValueEventListener fires once with the current data and again on every change. Each
        // update rebuilds the ad objects with the new IDs and network choice.
        databaseads.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every child must be present: getValue() returns null for a missing one, and
                // toString() then throws inside this callback.
                checkNetworkAd = dataSnapshot.child("networkAd").getValue().toString();
                String banner_id = dataSnapshot.child("banner_id").getValue().toString();
                String Interstitial_id = dataSnapshot.child("Interstitial_id").getValue().toString();
                String banner_idf = dataSnapshot.child("banner_idf").getValue().toString();
                String Interstitial_idf = dataSnapshot.child("Interstitial_idf").getValue().toString();
                Nativeadsf = dataSnapshot.child("Nativeads_idf").getValue().toString();
                NativeadsID = dataSnapshot.child("Nativeads_id").getValue().toString();
                if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
                    try {
                        buildAdRequestAdMob(banner_id, Interstitial_id, NativeadsID);
                    } catch (Exception e) {
                        setLog("Somthing wrong about AdMob Request cause : " + e);
                    }
                } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {

                    try {
                        RequestFacebookAd(banner_idf, Interstitial_idf, Nativeadsf);
                    } catch (Exception e) {
                        setLog("Somthing wrong about Facebook Request cause : " + e);
                    }
                } else if (checkNetworkAd.equalsIgnoreCase(Badr)) {
                    try {
                        buildAdRequestAdMob(banner_id, Interstitial_id, NativeadsID);
                        RequestFacebookAd(banner_idf, Interstitial_idf, Nativeadsf);
                    } catch (Exception e) {
                        setLog("Somthing wrong about Facebook & admob Request cause : " + e);
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }


    //  AdMob
    public void buildAdRequestAdMob(String bannser, String inter, String NativeadsID) {
        // A new banner view replaces the field on each call and is loaded right away, before any
        // layout asks for it.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannser);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                // When the banner loads, it goes straight into the layout held in the bannerView
                // field, but only if that field is non-null.
                if (bannerView != null) {
                    bannerView.addView(adView);
                }
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter);
        AdRequest ads = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The same request object is reused for every reload in onAdClosed below.
        mInterstitialAd.loadAd(ads);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                setLog("Interstitial Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                setLog("Interstitial onAdFailedToLoad");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads after each close so that the next showInterstitial finds a loaded ad.
                // Until that load completes, isLoaded() is false and shows in between are skipped.
                mInterstitialAd.loadAd(ads);
                setLog("Interstitial onAdClosed");
            }
        });

    }

    //  Facebook
    public void RequestFacebookAd(String banner, String Interstitial, String Nativeads) {
        // Initialises the Audience Network SDK before any Facebook ad object is created. This runs
        // again on every call of this method.
        AudienceNetworkAds.initialize(this);
//        Banner
        mAdViewFacebook = new com.facebook.ads.AdView(this, banner
                , com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        mAdViewFacebook.loadAd();
        mAdViewFacebook.loadAd(mAdViewFacebook.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                setLog("Banner Facebook on Failed Loaded");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setLog("Banner Facebook on Loaded");
                if (bannerView != null) {
                    // setBannerAd goes through builBanner, so under "badr" this may place the
                    // AdMob banner instead of the Facebook one that just loaded.
                    setBannerAd(bannerView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
//        Interstitial
        mInterstitialFacebook = new com.facebook.ads.InterstitialAd(this, Interstitial);
        // load the ad
        mInterstitialFacebook.loadAd(
                mInterstitialFacebook.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            // Requests a new ad both when one is displayed and when it is
                            // dismissed, so another is pending for the next showInterstitial call.
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial ad displayed callback
                                mInterstitialFacebook.loadAd();
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                mInterstitialFacebook.loadAd();
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                                setLog("Interstitial Facebook on Failed Loaded");
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                setLog("Interstitial Facebook Loaded");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                        })
                        .build());
        // Load the ad
        mInterstitialFacebook.loadAd();

    }

    /**
     * This is the entry point for screens. It never loads an ad itself; it only shows one already
     * loaded, and does nothing until a config has chosen a network.
     */
    public void showInterstitial() {
        buildInterstitial();
    }

    /**
     * Picks the native network in the "badr" case: 0 calls the AdMob helper with NativeadsID, and
     * 1 calls the Facebook helper with Nativeadsf. A new Ads_utils is made for each call, and any
     * other number does nothing.
     */
    private void setNativeRandom(int randomNum, NativeAdLayout nativeAdLayout,
                                 LinearLayout adView,
                                 NativeAd nativeAd, Activity activity) {

        switch (randomNum) {
            case 0:
                new Ads_utils(activity).admob_native_ads(true, activity, NativeadsID);
                // Debug logging is gated on the Audience Network SDK's BuildConfig.DEBUG flag, not
                // the app's own.
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Interstitial Random 0 : admob");
                }
                break;
            case 1:
                new Ads_utils(activity).loadNativeAd(nativeAdLayout, adView
                        , nativeAd, activity, Nativeadsf);
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Interstitial Random 1 : facebook");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Screens hand their banner container here. It is filled from ad objects already built, with
     * no new request.
     */
    public void setBannerAd(RelativeLayout bannerView) {
        builBanner(bannerView);

    }

    public void ShowNativead(NativeAdLayout nativeAdLayout, LinearLayout adView,
                             NativeAd nativeAd, Activity activity) {
        buildnative(nativeAdLayout, adView, nativeAd, activity);
    }

    /**
     * Uses the same three-way choice as the config handler. Under "badr", a new 0 or 1 is drawn
     * per call, so two screens may show natives from different networks.
     */
    private void buildnative(NativeAdLayout nativeAdLayout, LinearLayout adView
            , NativeAd nativeAd, Activity activity) {
        // ad config not received yet
        if (checkNetworkAd == null) return;
        if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
            setShownativeAdmob(activity);
        } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
            setShownativeFacebook(nativeAdLayout, adView, nativeAd, activity);
        } else if (checkNetworkAd.equalsIgnoreCase(Badr)) {
            setNativeRandom(generate(), nativeAdLayout, adView, nativeAd, activity);
        }
    }

    private void setShownativeAdmob(Activity activity) {
        new Ads_utils(activity).admob_native_ads(true, activity, NativeadsID);
    }

    private void setShownativeFacebook(NativeAdLayout nativeAdLayout, LinearLayout adView
            , NativeAd nativeAd, Activity activity) {
        new Ads_utils(activity).loadNativeAd(nativeAdLayout, adView, nativeAd, activity, Nativeadsf);
    }



    // -------- for interstitial --------
    private void setShowInterstitialAdmob() {
        // A null interstitial means the AdMob branch never ran. A load still in progress makes
        // isLoaded() false, so the call is skipped rather than queued.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    private void setShowInterstitialFacebook() {
        if (mInterstitialFacebook != null && mInterstitialFacebook.isAdLoaded()) {
            mInterstitialFacebook.show();
        }
    }

    /**
     * Example under "badr": if generate() returns 1, only the Facebook interstitial is tried. If
     * it is not loaded, nothing shows, even when the AdMob one is ready.
     */
    private void setInterstitialRandom(int randomNum) {
        switch (randomNum) {
            case 0:
                setShowInterstitialAdmob();
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Interstitial Random 0 : admob");
                }
                break;
            case 1:
                setShowInterstitialFacebook();
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Interstitial Random 1 : facebook");
                }
                break;
            default:
                break;
        }

    }

    // -------- for banner --------
    private void setBannerRandom(int randomNum, RelativeLayout bannerView) {
        switch (randomNum) {
            case 0:
                setBannerAdmob(bannerView);
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Banner Random 0 : admob");
                }
                break;
            case 1:
                setBannerFacebook(bannerView);
                if (com.facebook.ads.BuildConfig.DEBUG) {
                    Log.d("AdRandom", "Banner Random 1 : facebook");
                }
                break;
            default:
                break;
        }

    }

    private void setBannerAdmob(RelativeLayout bannerView) {
        // Returns when no AdMob banner was built, which is the case whenever the config chose
        // Facebook alone.
        if (adView == null) return;

        // A view can have only one parent, and this banner is shared across screens. It is
        // therefore detached from the previous screen's container first; otherwise addView throws
        // IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clears whatever this container showed before, such as the other network's banner drawn
        // earlier under "badr".
        bannerView.removeAllViews();
        bannerView.addView(adView);

        bannerView.invalidate();
    }

    private void setBannerFacebook(RelativeLayout bannerView) {
        if (mAdViewFacebook == null) return;

        // Applies the same single-parent rule to the shared Facebook banner.
        if (mAdViewFacebook.getParent() != null) {
            ((ViewGroup) mAdViewFacebook.getParent()).removeView(mAdViewFacebook);
        }
        bannerView.removeAllViews();
        bannerView.addView(mAdViewFacebook);

        bannerView.invalidate();
    }

    /**
     * The null check lets screens opened before the config arrives return quietly. Their container
     * stays empty until another setBannerAd call fills it.
     */
    private void builBanner(RelativeLayout bannerView) {
        // ad config not received yet
        if (checkNetworkAd == null) return;
        if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
            setBannerAdmob(bannerView);
        } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
            setBannerFacebook(bannerView);
        } else if (checkNetworkAd.equalsIgnoreCase(Badr)) {
            setBannerRandom(generate(), bannerView);
        }

    }

    private void buildInterstitial() {
        // ad config not received yet
        if (checkNetworkAd == null) return;

        if (checkNetworkAd.equalsIgnoreCase(AdMob)) {
            setShowInterstitialAdmob();
        } else if (checkNetworkAd.equalsIgnoreCase(Facebook)) {
            setShowInterstitialFacebook();
        } else if (checkNetworkAd.equalsIgnoreCase(Badr)) {
            setInterstitialRandom(generate());
        }

    }

    private void setLog(String log) {
        Log.d("myAd", log);
    }

    /**
     * Returns 0 or 1 with equal chance, using a new Random on each call. The random helpers map 0
     * to AdMob and 1 to Facebook.
     */
    private int generate() {
        Random rand = new Random();
        return rand.nextInt(2);
    }

}
