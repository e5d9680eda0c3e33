// Replacement of part of the host mediation SDK: an adapter's rewarded video availability and per-session cap.
package com.supersonic.mediationsdk.utils;

public class RewardedVideoHelper {

    private boolean mNetworkAvailability;
    private int mMaxVideo;
    private int mCurrentVideo;
    private String mPlacementName;

    public RewardedVideoHelper() {
        reset();
    }

    public void reset() {
        mNetworkAvailability = false;
        mMaxVideo = Integer.MAX_VALUE;
        mCurrentVideo = 0;
        mPlacementName = null;
    }

    public void setMaxVideo(int maxVideo) {
        mMaxVideo = maxVideo;
    }

    public void setPlacementName(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    /**
     * Available when the ad network says so and fewer videos than the cap were shown.
     */
    public boolean isVideoAvailable() {
        return mNetworkAvailability && mCurrentVideo < mMaxVideo;
    }

    /**
     * Returns whether isVideoAvailable() changed.
     */
    public boolean setVideoAvailability(boolean available) {
        boolean before = isVideoAvailable();
        mNetworkAvailability = available;
        return before != isVideoAvailable();
    }

    /**
     * Counts a shown video; returns whether isVideoAvailable() changed.
     */
    public boolean increaseCurrentVideo() {
        boolean before = isVideoAvailable();
        mCurrentVideo++;
        return before != isVideoAvailable();
    }
}
