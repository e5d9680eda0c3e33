/*
 * Holds and validates the Facebook adapter's interstitial settings, which it reads from the
 * provider settings of the base config. Because the constructor is private, getConfigObj lazily
 * creates one shared instance under the class lock. Validation declares placementId as the only
 * mandatory key and checks that it is a non-empty string. It declares no optional keys and no
 * post-validation step.
 */
package com.supersonic.adapters.facebook;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Singleton holding Facebook settings. Only interstitial is served, from its placementId.
 */
public class FacebookConfig extends AbstractAdapterConfig {

    /**
     * Returned by getProviderName and so used as the provider part of validation errors, such as
     * the Facebook prefix seen in the adapter test.
     */
    private final String PROVIDER_NAME      = "Facebook";

    // facebook keys
    private final String PLACEMENT_ID       = "placementId";

    // singleton
    private static FacebookConfig mInstance;

    private FacebookConfig() {}

    /**
     * synchronized, so two first calls on different threads still create only one instance.
     */
    public static synchronized FacebookConfig getConfigObj() {
        if (mInstance == null) {
            mInstance = new FacebookConfig();
        }
        return mInstance;
    }

    /************* ADAPTER RELATED PARAMS *************/

    public String getPlacementId() {
        // A missing key yields an empty string, not null.
        return mProviderSettings.getInterstitialSettings().optString(PLACEMENT_ID);
    }

    /**
     * Package-private pass-through to the base class's interstitial iteration cap.
     */
    int getMaxISAdsPerIteration() {
        return getMaxISAdsPerIterationToPresent();
    }

    /************* Adapters Basic Configurations Validator Part *************/

    @Override
    protected String getProviderName() { return PROVIDER_NAME; }

    @Override
    protected ArrayList<String> initializeMandatoryFields() {
        ArrayList<String> aMandatoryFields = new ArrayList<>();

        aMandatoryFields.add(PLACEMENT_ID);

        return aMandatoryFields;
    }

    @Override
    protected ArrayList<String> initializeOptionalFields() {
        return new ArrayList<>();
    }

    @Override
    protected void validateOptionalField(JSONObject providerConfig, String key, ConfigValidationResult configResult){

    }

    @Override
    protected void validateMandatoryField(JSONObject providerConfig, String key, ConfigValidationResult configResult){
        try{
            if (PLACEMENT_ID.equals(key)){
                // A missing key reaches validateNonEmptyString as an empty string and is reported
                // as empty; a number is checked as its text.
                validateNonEmptyString(PLACEMENT_ID, providerConfig.optString(key), configResult);
            }
        }catch(Throwable t){
            // Any exception during the check marks this key invalid instead of propagating.
            configResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }
    }

    @Override
    protected void adapterPostValidation(JSONObject config, ConfigValidationResult configResult){

    }
}
