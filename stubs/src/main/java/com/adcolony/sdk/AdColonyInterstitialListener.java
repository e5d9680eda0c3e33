// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): hears a request and its ad.
package com.adcolony.sdk;

public interface AdColonyInterstitialListener {

    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);
}
