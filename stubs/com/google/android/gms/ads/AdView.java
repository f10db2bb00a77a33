/*
 * Stand-in for the AdMob SDK's banner AdView: AdMob is not served here and its ad service is not
 * rebuilt. A loaded banner shows a placeholder box that names the network, the format and the unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.Placeholder;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.load(adUnitId, () -> Placeholder.show(this, "AdMob banner\n" + adUnitId, 0xFF1565C0,
                adSize.width, adSize.height), () -> adListener);
    }
}
