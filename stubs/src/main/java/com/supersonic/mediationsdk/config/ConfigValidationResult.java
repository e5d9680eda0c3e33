// Replacement of part of the host mediation SDK: the outcome of validating one unit's settings.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ConfigValidationResult {

    private boolean mValid = true;
    private SupersonicError mError;

    public void setInvalid(SupersonicError error) {
        mValid = false;
        mError = error;
    }

    public boolean isValid() {
        return mValid;
    }

    public SupersonicError getSupersonicError() {
        return mError;
    }
}
