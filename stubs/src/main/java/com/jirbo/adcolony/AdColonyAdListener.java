// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): hears an ad start and end.
package com.jirbo.adcolony;

public interface AdColonyAdListener {

    void onAdColonyAdStarted(AdColonyAd ad);

    void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
