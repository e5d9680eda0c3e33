// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): a video ad without reward.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    public AdColonyVideoAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        play(false);
    }
}
