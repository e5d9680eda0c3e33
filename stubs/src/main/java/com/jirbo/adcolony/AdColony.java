// Stand-in for the AdColony 2.x SDK, an ad service that is not rebuilt: the zones that it is configured with
// become available, their listeners hear it, and ads play in available zones, all on the main looper. It plays
// no real ad.
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdColony {

    private static final Set<String> sZoneIds = new LinkedHashSet<>();
    private static final Set<String> sAvailableZones = new LinkedHashSet<>();
    private static final Set<AdColonyV4VCListener> sV4VCListeners = new LinkedHashSet<>();
    private static final Set<AdColonyAdAvailabilityListener> sAvailabilityListeners = new LinkedHashSet<>();
    private static String sDeviceId;
    private static String sCustomId;
    private static boolean sPaused;

    /**
     * Zones become available only under a non-empty app id. The first zone is the default one.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        sZoneIds.clear();
        sAvailableZones.clear();
        if (appId != null && !appId.isEmpty()) {
            sZoneIds.addAll(Arrays.asList(zoneIds));
        }
        post(new Runnable() {
            public void run() {
                for (String zoneId : sZoneIds) {
                    if (sAvailableZones.add(zoneId)) {
                        for (AdColonyAdAvailabilityListener listener : sAvailabilityListeners) {
                            listener.onAdColonyAdAvailabilityChange(true, zoneId);
                        }
                    }
                }
            }
        });
    }

    public static void setDeviceID(String deviceId) {
        sDeviceId = deviceId;
    }

    public static String getDeviceID() {
        return sDeviceId;
    }

    public static void setCustomID(String customId) {
        sCustomId = customId;
    }

    public static String getCustomID() {
        return sCustomId;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        sV4VCListeners.add(listener);
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        sAvailabilityListeners.add(listener);
    }

    public static String statusForZone(String zoneId) {
        return sAvailableZones.contains(zoneId) ? "active" : "unknown";
    }

    public static void resume(Activity activity) {
        sPaused = false;
    }

    public static void pause() {
        sPaused = true;
    }

    public static boolean isPaused() {
        return sPaused;
    }

    static String getDefaultZone() {
        return sZoneIds.isEmpty() ? null : sZoneIds.iterator().next();
    }

    static Set<AdColonyV4VCListener> getV4VCListeners() {
        return sV4VCListeners;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
