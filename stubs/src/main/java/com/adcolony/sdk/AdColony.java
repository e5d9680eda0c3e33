// Stand-in for the AdColony 3.x SDK, an ad service that is not rebuilt: it fills requests for the zones that it
// was configured with, answering on the main looper. It plays no real ad.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {

    private static AdColonyAppOptions sAppOptions;
    private static final Set<String> sZoneIds = new HashSet<>();
    private static AdColonyRewardListener sRewardListener;

    /**
     * Zones fill only under a non-empty app id.
     */
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        sAppOptions = options;
        sZoneIds.clear();
        if (appId != null && !appId.isEmpty()) {
            sZoneIds.addAll(Arrays.asList(zoneIds));
        }
    }

    public static AdColonyAppOptions getAppOptions() {
        return sAppOptions;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        sRewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return sRewardListener;
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        post(new Runnable() {
            public void run() {
                if (sZoneIds.contains(zoneId)) {
                    listener.onRequestFilled(new AdColonyInterstitial(listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
