// Replacement of part of the host mediation SDK: one provider's rewarded video and interstitial settings.
package com.supersonic.mediationsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderSettings {

    private final JSONObject mRewardedVideoSettings = new JSONObject();
    private final JSONObject mInterstitialSettings = new JSONObject();

    public JSONObject getRewardedVideoSettings() {
        return mRewardedVideoSettings;
    }

    public JSONObject getInterstitialSettings() {
        return mInterstitialSettings;
    }

    public void setRewardedVideoSettings(String key, Object value) {
        put(mRewardedVideoSettings, key, value);
    }

    public void setInterstitialSettings(String key, Object value) {
        put(mInterstitialSettings, key, value);
    }

    private static void put(JSONObject settings, String key, Object value) {
        try {
            settings.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
