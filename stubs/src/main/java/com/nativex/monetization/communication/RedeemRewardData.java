// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): the rewards that a shown ad redeems.
package com.nativex.monetization.communication;

public class RedeemRewardData {

    private final String[] mRewards;

    public RedeemRewardData(String... rewards) {
        mRewards = rewards;
    }

    public String[] getRewards() {
        return mRewards;
    }
}
