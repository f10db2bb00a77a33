/* Stand-in for the Facebook Audience Network SDK's initializer: Audience Network is not served here and its ad service is not rebuilt. There is nothing to set up. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
