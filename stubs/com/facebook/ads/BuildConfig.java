/* Stand-in for the Facebook Audience Network SDK's BuildConfig, as in a release build of it: Audience Network is not served here and its ad service is not rebuilt. */
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
