// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): hears V4VC rewards.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {

    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
