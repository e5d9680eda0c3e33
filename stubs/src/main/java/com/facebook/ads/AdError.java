// Stand-in for part of the Facebook Audience Network SDK (an ad service, not rebuilt): why an ad failed.
package com.facebook.ads;

public class AdError {

    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
