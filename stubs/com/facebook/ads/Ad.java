/* Stand-in for the Facebook Audience Network SDK's Ad: Audience Network is not served here and its ad service is not rebuilt. */
package com.facebook.ads;

public interface Ad {
}
