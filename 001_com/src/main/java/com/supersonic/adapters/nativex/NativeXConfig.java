/*
 * Holds the NativeX provider settings as one lazily created instance. It reads the app ID and
 * placement name from either the rewarded-video or the interstitial JSON of the provider settings.
 * Its validation overrides check that the mandatory app ID and placement name are non-empty
 * strings, and check maxAdsPerSession when present.
 */
package com.supersonic.adapters.nativex;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class NativeXConfig extends AbstractAdapterConfig {

    private final String PROVIDER_NAME      = "NativeX";

    // native x keys
    private final String APP_ID             = "appID";
    /**
     * The same two keys are read from both the rewarded-video and the interstitial settings, and
     * are also listed as mandatory fields.
     */
    private final String PLACEMENT_NAME     = "placementName";

    // singleton
    private static NativeXConfig mInstance;

    private NativeXConfig() {}

    /**
     * Synchronized, so concurrent first calls share one instance. Unlike the adapter's
     * getInstance, nothing here ever clears it.
     */
    public static synchronized NativeXConfig getConfigObj() {
        if (mInstance == null) {
            mInstance = new NativeXConfig();
        }
        return mInstance;
    }

    /************* ADAPTER RELATED PARAMS *************/

    public String getRVAppId() {
        // optString does not return null for a missing key, so callers always get a string back.
        return mProviderSettings.getRewardedVideoSettings().optString(APP_ID);
    }

    public String getISAppId() {
        return mProviderSettings.getInterstitialSettings().optString(APP_ID);
    }

    public String getRVPlacementName() {
        return mProviderSettings.getRewardedVideoSettings().optString(PLACEMENT_NAME);
    }

    public String getISPlacementName() {
        return mProviderSettings.getInterstitialSettings().optString(PLACEMENT_NAME);
    }

    /**
     * Package-private pass-throughs to the base-class limits, used by the adapter.
     */
    int getMaxVideos() {
        return getMaxVideosToPresent();
    }

    int getRVMaxAdsPerIteration() {
        return getMaxRVAdsPerIterationToPresent();
    }

    int getISMaxAdsPerIteration() {
        return getMaxISAdsPerIterationToPresent();
    }

    /************* Adapters Basic Configurations Validator Part *************/

    @Override
    protected String getProviderName() { return PROVIDER_NAME; }

    @Override
    protected ArrayList<String> initializeMandatoryFields() {
        // A new list is built on each call. These two keys are the ones validateMandatoryField
        // dispatches on.
        ArrayList<String> aMandatoryFields = new ArrayList<>();

        aMandatoryFields.add(APP_ID);
        aMandatoryFields.add(PLACEMENT_NAME);

        return aMandatoryFields;
    }

    @Override
    protected ArrayList<String> initializeOptionalFields() {
        ArrayList<String> aOptionalFields = new ArrayList<>();

        // Of these three keys, only maxAdsPerSession gets a value check in validateOptionalField.
        aOptionalFields.add("maxAdsPerSession");
        aOptionalFields.add("maxAdsPerIteration");
        aOptionalFields.add("requestUrl");

        return aOptionalFields;
    }

    @Override
    protected void validateOptionalField(JSONObject providerConfig, String key, ConfigValidationResult configResult){
        try {
            if ("maxAdsPerSession".equals(key)){
                // optInt turns a missing or non-numeric value into 0, which is then passed to
                // validateMaxVideos.
                int maxVideos = providerConfig.optInt(key);
                validateMaxVideos(maxVideos, configResult);
            }

        } catch (Throwable t) {
            // Any exception during the check marks the config invalid, with an invalid-key error
            // naming this key.
            configResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }
    }

    @Override
    protected void validateMandatoryField(JSONObject providerConfig, String key, ConfigValidationResult configResult){
        try{
            // Both mandatory keys are read as strings, then routed by key name to their own
            // validator.
            String value = providerConfig.optString(key);

            if (APP_ID.equals(key)){

                validateAppId(value, configResult);

            } else if (PLACEMENT_NAME.equals(key)) {

                validatePlacementName(value, configResult);
            }
        }catch(Throwable t){
            // Any exception while reading or validating marks the config invalid for this key.
            configResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }
    }

    @Override
    protected void adapterPostValidation(JSONObject config, ConfigValidationResult configResult){

    }

    /**
     * Both mandatory checks come down to the same non-empty-string rule, keyed by field name for
     * the error.
     */
    private void validateAppId(String appIdValue, ConfigValidationResult configResult){
        validateNonEmptyString(APP_ID, appIdValue, configResult);
    }

    private void validatePlacementName(String placementNameValue, ConfigValidationResult configResult){
        validateNonEmptyString(PLACEMENT_NAME, placementNameValue, configResult);
    }
}
