// Stand-in for part of the NativeX SDK (an ad service, not rebuilt): hears redeemed rewards.
package com.nativex.monetization.listeners;

import com.nativex.monetization.communication.RedeemRewardData;

public interface RewardListener {

    void onRedeem(RedeemRewardData redeemRewardData);
}
