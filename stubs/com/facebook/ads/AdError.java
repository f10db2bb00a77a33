/* Stand-in for the Facebook Audience Network SDK's AdError: Audience Network is not served here and its ad service is not rebuilt. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
