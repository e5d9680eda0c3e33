// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): a rewarded (V4VC) ad.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    public AdColonyV4VCAd() {
        super(null);
    }

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        play(true);
    }
}
