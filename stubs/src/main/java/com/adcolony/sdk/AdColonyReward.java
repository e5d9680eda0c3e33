// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): the reward of a shown ad.
package com.adcolony.sdk;

public class AdColonyReward {

    private final boolean mSuccess;

    AdColonyReward(boolean success) {
        mSuccess = success;
    }

    public boolean success() {
        return mSuccess;
    }
}
