// Replacement of part of the host mediation SDK: builds the errors that adapters report.
package com.supersonic.mediationsdk.utils;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ErrorBuilder {

    public static final int ERROR_CODE_INVALID_KEY_VALUE = 1;
    public static final int ERROR_CODE_INIT_FAILED = 2;
    public static final int ERROR_CODE_LOAD_FAILED = 3;
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 4;
    public static final int ERROR_CODE_SHOW_FAILED = 5;
    public static final int ERROR_CODE_GENERIC = 6;

    public static SupersonicError buildInvalidKeyValueError(String key, String provider, String description) {
        String message = provider + ": invalid value for key " + key;
        return new SupersonicError(ERROR_CODE_INVALID_KEY_VALUE, description == null ? message : message + ": " + description);
    }

    public static SupersonicError buildInitFailedError(String message, String adUnit) {
        return new SupersonicError(ERROR_CODE_INIT_FAILED, adUnit + " init failed: " + message);
    }

    public static SupersonicError buildLoadFailedError(String message) {
        return new SupersonicError(ERROR_CODE_LOAD_FAILED, "Load failed: " + message);
    }

    public static SupersonicError buildNoAdsToShowError(String adUnit) {
        return new SupersonicError(ERROR_CODE_NO_ADS_TO_SHOW, adUnit + ": no ads to show");
    }

    public static SupersonicError buildShowFailedError(String adUnit, String message) {
        return new SupersonicError(ERROR_CODE_SHOW_FAILED, adUnit + " show failed: " + message);
    }

    public static SupersonicError buildGenericError(String message) {
        return new SupersonicError(ERROR_CODE_GENERIC, message);
    }
}
