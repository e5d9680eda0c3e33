// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): the options an app configures with.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private String mUserId;
    private AdColonyUserMetadata mUserMetadata;

    public void setUserID(String userId) {
        mUserId = userId;
    }

    public void setUserMetadata(AdColonyUserMetadata userMetadata) {
        mUserMetadata = userMetadata;
    }

    public AdColonyUserMetadata getUserMetadata() {
        return mUserMetadata;
    }
}
