// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): hears a zone's availability change.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
