package com.supersonic.adapters.adcolony;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.model.ProviderSettings;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Config wrapper for provider dependent configuration
 */

public class AdColonyConfig extends AbstractAdapterConfig {

    private static final String PROVIDER_NAME = "AdColony";

    private static final String CLIENT_OPTIONS = "clientOptions";
    private static final String APP_ID = "appID";

    /**
     * ZONE_ID is package-visible because the adapter passes it to validateOptionalKeys before
     * showing a rewarded video.
     */
    final static String ZONE_ID = "zoneId";
    //optional dynamic keys

    final static String DEVICE_ID = "deviceId";

    final static String CUSTOM_ID = "customId";

    // for getInstance()
    private static AdColonyConfig mInstance = null;

    /* c'tor - private for singleton usage */
    private AdColonyConfig() {
    }

    /* getInstance() */
    public static synchronized AdColonyConfig getConfigObj() {
        // Synchronized so that concurrent first calls still create a single shared instance.
        if (mInstance == null)
            mInstance = new AdColonyConfig();
        return mInstance;
    }


    // getters for params

    @Override
    public ProviderSettings getProviderSettings() {
        return mProviderSettings;
    }

    int getMaxRVAdsPerIteration() {
        return getMaxRVAdsPerIterationToPresent();
    }

    int getMaxISAdsPerIteration() {
        return getMaxISAdsPerIterationToPresent();
    }

    // getter for the required params that are used more than once
    public String getRVClientOptions() {
        // optString returns "" for a missing key, so these getters never return null for an absent
        // setting.
        return mProviderSettings.getRewardedVideoSettings().optString(CLIENT_OPTIONS);
    }

    // getter for the required params that are used more than once
    public String getRVAppId() {
        return mProviderSettings.getRewardedVideoSettings().optString(APP_ID);
    }

    // getter for the optional device id - default is ""
    public String getRVDeviceId() {
        return mProviderSettings.getRewardedVideoSettings().optString(DEVICE_ID);
    }

    // getter for the optional custom id - default is ""
    public String getRVCustomId() {
        return mProviderSettings.getRewardedVideoSettings().optString(CUSTOM_ID);
    }

    // getter for the required zone id - default is ""
    public String getRVZoneId() {
        // An empty RV zone id makes the adapter build a default-zone ad. It also means RV callback
        // routing matches only ads whose zone id is "".
        return mProviderSettings.getRewardedVideoSettings().optString(ZONE_ID);
    }

    // getter for the required params that are used more than once
    public String getISClientOptions() {
        return mProviderSettings.getInterstitialSettings().optString(CLIENT_OPTIONS);
    }

    // getter for the required params that are used more than once
    public String getISAppId() {
        return mProviderSettings.getInterstitialSettings().optString(APP_ID);
    }

    // getter for the optional device id - default is ""
    public String getISDeviceId() {
        return mProviderSettings.getInterstitialSettings().optString(DEVICE_ID);
    }

    // getter for the optional custom id - default is ""
    public String getISCustomId() {
        return mProviderSettings.getInterstitialSettings().optString(CUSTOM_ID);
    }

    // getter for the required zone id - default is ""
    public String getISZoneId() {
        return mProviderSettings.getInterstitialSettings().optString(ZONE_ID);
    }

    int getMaxVideos() {
        return getMaxVideosToPresent();
    }

    /**
     * Setters write into the same provider settings the getters read. A change takes effect on the
     * next read, including zone matching in adapter callbacks.
     */
    public void setRVClientOptions(String co) { mProviderSettings.setRewardedVideoSettings(CLIENT_OPTIONS, co); }

    public void setRVAppId(String id) { mProviderSettings.setRewardedVideoSettings(APP_ID, id); }

    public void setRVDeviceID(String id) { mProviderSettings.setRewardedVideoSettings(DEVICE_ID, id); }

    public void setRVCustomID(String id) { mProviderSettings.setRewardedVideoSettings(CUSTOM_ID, id); }

    public void setRVZoneID(String id) { mProviderSettings.setRewardedVideoSettings(ZONE_ID, id); }

    public void setISClientOptions(String co) { mProviderSettings.setInterstitialSettings(CLIENT_OPTIONS, co); }

    public void setISAppId(String id) { mProviderSettings.setInterstitialSettings(APP_ID, id); }

    public void setISDeviceID(String id) { mProviderSettings.setInterstitialSettings(DEVICE_ID, id); }

    public void setISCustomID(String id) { mProviderSettings.setInterstitialSettings(CUSTOM_ID, id); }

    public void setISZoneID(String id) { mProviderSettings.setInterstitialSettings(ZONE_ID, id); }

    /*
    Validate a Mandatory field at config, adds an error to the ConfigValidationResult object
    if the the field does not exists
     */
    @Override
    protected void validateMandatoryField(JSONObject config, String key, ConfigValidationResult configValidationResult) {
        try {

            // A missing key reads as "", so the validators below mark a missing mandatory field
            // invalid.
            String value = config.optString(key);
            // Keys other than these three are accepted here without any check.
            if (CLIENT_OPTIONS.equals(key)) {
                validateClientOptions(value, configValidationResult);
            } else if (APP_ID.equals(key)) {
                validateAppId(value, configValidationResult);
            } else if (ZONE_ID.equals(key)) {
                validateZoneId(value, configValidationResult);
            }
        } catch (Throwable throwable) {
            // Any exception during validation marks the key invalid instead of propagating.
            configValidationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }
    }


    /*
     * No adapter specific post validation
     */
    @Override
    protected void adapterPostValidation(JSONObject providerConfig, ConfigValidationResult configValidationResult) {
    }

    /*
    AppId field validator
     */
    private void validateAppId(String v, ConfigValidationResult configValidationResult) {
        //we now validate that the value is not empty
        validateNonEmptyString(AdColonyConfig.APP_ID, v, configValidationResult);
    }

    /*
    Client options field validator
     */
    private void validateClientOptions(String v, ConfigValidationResult configValidationResult) {
        //we now validate that the value is not empty
        validateNonEmptyString(AdColonyConfig.CLIENT_OPTIONS, v, configValidationResult);
    }

    /*
    Validate an Optional field at config, if the value does not match the field rules it adds an error to the ConfigValidationResult object
    This will be called only if config contains the the field
     */
    protected void validateOptionalField(JSONObject config, String key, ConfigValidationResult configValidationResult) {
        try {
            // Handle fields that have values other than int/string
            if ("maxAdsPerSession".equals(key)) {
                // optInt reads a missing or non-numeric value as 0, and that 0 is what gets
                // validated.
                int maxVideos = config.optInt(key);
                validateMaxVideos(maxVideos, configValidationResult);
            }
        } catch (Throwable throwable) {
            configValidationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
        }
    }

    /*
    Zone id field validator
     */
    private void validateZoneId(String v, ConfigValidationResult configValidationResult) {
        // Only an exactly empty value fails. A whitespace-only zone id passes.
        if (v == null || v.equals(""))
            configValidationResult.setInvalid(ErrorBuilder.buildInvalidKeyValueError(ZONE_ID, getProviderName(), "zoneId value is empty, please enter correct one."));
    }
    // --------------- Implement abstract methods --------------------

    // get name
    protected String getProviderName() {
        return PROVIDER_NAME;
    }

    // get mandatory fields
    protected ArrayList<String> initializeMandatoryFields() {
        // A new list is built on each call, so callers may modify it freely.
        ArrayList<String> mandatoryFields = new ArrayList<>();
        mandatoryFields.add(CLIENT_OPTIONS);
        mandatoryFields.add(APP_ID);
        mandatoryFields.add(ZONE_ID);
        return mandatoryFields;
    }

    // get optional fields
    protected ArrayList<String> initializeOptionalFields() {
        ArrayList<String> optionalFields = new ArrayList<>();
        // maxAdsPerSession is the only optional key that validateOptionalField checks. The others
        // accept any value.
        optionalFields.add("maxAdsPerSession");
        optionalFields.add("maxAdsPerIteration");
        optionalFields.add(DEVICE_ID);
        optionalFields.add(CUSTOM_ID);
        optionalFields.add("requestUrl");
        return optionalFields;
    }
}
