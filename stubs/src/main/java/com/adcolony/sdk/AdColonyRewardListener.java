// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): hears rewards.
package com.adcolony.sdk;

public interface AdColonyRewardListener {

    void onReward(AdColonyReward reward);
}
