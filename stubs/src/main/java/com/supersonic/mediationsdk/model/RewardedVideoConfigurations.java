// Replacement of part of the host mediation SDK: the rewarded video placements that the host hands to an adapter.
package com.supersonic.mediationsdk.model;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoConfigurations {

    private final Map<String, Placement> mPlacements = new HashMap<>();

    public void addRewardedVideoPlacement(Placement placement) {
        mPlacements.put(placement.getPlacementName(), placement);
    }

    /**
     * The placement of that name, or null when none was handed in.
     */
    public Placement getRewardedVideoPlacement(String placementName) {
        return mPlacements.get(placementName);
    }
}
