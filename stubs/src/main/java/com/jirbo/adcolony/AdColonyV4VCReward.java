// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): the reward of a shown V4VC ad.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

    private final boolean mSuccess;

    AdColonyV4VCReward(boolean success) {
        mSuccess = success;
    }

    public boolean success() {
        return mSuccess;
    }
}
