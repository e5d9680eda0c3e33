// Replacement of part of the host mediation SDK: the rewarded video API that the host calls on an adapter.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public interface RewardedVideoAdapterApi {

    void setRewardedVideoListener(RewardedVideoManagerListener listener);

    void initRewardedVideo(Activity activity, String appKey, String userId);

    void showRewardedVideo();

    void showRewardedVideo(String placementName);

    boolean isRewardedVideoAvailable();
}
