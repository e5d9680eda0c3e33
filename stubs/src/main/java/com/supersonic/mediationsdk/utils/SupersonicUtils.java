// Replacement of part of the host mediation SDK: string access to settings.
package com.supersonic.mediationsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SupersonicUtils {

    /**
     * The value of key as a string, "" when json holds no such key.
     */
    public static String get(JSONObject json, String key) {
        return json.optString(key);
    }

    public static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
