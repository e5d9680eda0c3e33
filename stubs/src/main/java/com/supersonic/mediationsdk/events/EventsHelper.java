// Stand-in for the host mediation SDK's event reporting to its servers, which can't be had: it logs each event.
package com.supersonic.mediationsdk.events;

import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;

public class EventsHelper {

    private static final EventsHelper INSTANCE = new EventsHelper();

    public static EventsHelper getInstance() {
        return INSTANCE;
    }

    public void notifyInitRewardedVideoEvent(String provider) {
        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "event: init rewarded video, provider " + provider, 1);
    }

    public void notifyShowRewardedVideoEvent(String provider, String placementName) {
        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "event: show rewarded video, provider " + provider + ", placement " + placementName, 1);
    }
}
