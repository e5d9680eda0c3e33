// Replacement of part of the host mediation SDK: its logger, writing to the Android log.
package com.supersonic.mediationsdk.logger;

import android.util.Log;

public class SupersonicLogger {

    private static final String TAG = "Supersonic";

    public enum SupersonicTag { ADAPTER_API, ADAPTER_CALLBACK, INTERNAL, NATIVE }

    /**
     * Level 0 logs at Android's DEBUG priority, and each level up one priority higher.
     */
    public void log(SupersonicTag tag, String message, int level) {
        Log.println(Log.DEBUG + level, TAG, tag + ": " + message);
    }

    public void logException(SupersonicTag tag, String message, Throwable e) {
        Log.e(TAG, tag + ": " + message, e);
    }
}
