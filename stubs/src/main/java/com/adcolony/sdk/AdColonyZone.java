// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): a zone that a request was made in.
package com.adcolony.sdk;

public class AdColonyZone {

    private final String mZoneId;

    AdColonyZone(String zoneId) {
        mZoneId = zoneId;
    }

    public String getZoneID() {
        return mZoneId;
    }
}
