// Replacement of part of the host mediation SDK: the base of every adapter's settings and their validation.
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.model.ProviderSettings;
import com.supersonic.mediationsdk.model.ProviderSettingsHolder;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public abstract class AbstractAdapterConfig {

    private static final String MAX_ADS_PER_SESSION = "maxAdsPerSession";
    private static final String MAX_ADS_PER_ITERATION = "maxAdsPerIteration";
    private static final int DEFAULT_MAX_ADS_PER_ITERATION = 1;

    private final String mProviderName;

    /**
     * This provider's settings in the host's store: the same object that the host fills.
     */
    protected ProviderSettings mProviderSettings;

    /**
     * The rewarded video settings of this provider.
     */
    protected JSONObject mJsonSettings;

    public AbstractAdapterConfig() {
        this(null);
    }

    public AbstractAdapterConfig(String providerName) {
        mProviderName = providerName;
        mProviderSettings = ProviderSettingsHolder.getProviderSettingsHolder().getProviderSettings(getProviderName());
        mJsonSettings = mProviderSettings.getRewardedVideoSettings();
    }

    protected String getProviderName() {
        return mProviderName;
    }

    public ProviderSettings getProviderSettings() {
        return mProviderSettings;
    }

    public ConfigValidationResult validateRewardedVideoSettings() {
        return validate(mProviderSettings.getRewardedVideoSettings());
    }

    public ConfigValidationResult validateInterstitialSettings() {
        return validate(mProviderSettings.getInterstitialSettings());
    }

    private ConfigValidationResult validate(JSONObject settings) {
        ConfigValidationResult result = new ConfigValidationResult();
        for (String key : initializeMandatoryFields()) {
            validateMandatoryField(settings, key, result);
        }
        validateOptionalFields(settings, initializeOptionalFields(), result);
        adapterPostValidation(settings, result);
        return result;
    }

    private void validateOptionalFields(JSONObject settings, Collection<String> keys, ConfigValidationResult result) {
        for (String key : keys) {
            if (settings.has(key)) {
                validateOptionalField(settings, key, result);
            }
        }
    }

    public void validateOptionalKeys(ArrayList<String> keys) {
        validateOptionalFields(mProviderSettings.getRewardedVideoSettings(), keys, new ConfigValidationResult());
    }

    protected void validateNonEmptyString(String key, String value, ConfigValidationResult result) {
        if (value == null || value.isEmpty()) {
            result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), key + " value is empty"));
        }
    }

    protected void validateMaxVideos(int maxVideos, ConfigValidationResult result) {
        if (maxVideos < 1) {
            result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(MAX_ADS_PER_SESSION, getProviderName(), "must be at least 1"));
        }
    }

    protected int getMaxVideosToPresent() {
        return mProviderSettings.getRewardedVideoSettings().optInt(MAX_ADS_PER_SESSION, Integer.MAX_VALUE);
    }

    protected int getMaxRVAdsPerIterationToPresent() {
        return mProviderSettings.getRewardedVideoSettings().optInt(MAX_ADS_PER_ITERATION, DEFAULT_MAX_ADS_PER_ITERATION);
    }

    protected int getMaxISAdsPerIterationToPresent() {
        return mProviderSettings.getInterstitialSettings().optInt(MAX_ADS_PER_ITERATION, DEFAULT_MAX_ADS_PER_ITERATION);
    }

    protected abstract ArrayList<String> initializeMandatoryFields();

    protected abstract ArrayList<String> initializeOptionalFields();

    protected abstract void validateMandatoryField(JSONObject config, String key, ConfigValidationResult result);

    protected abstract void validateOptionalField(JSONObject config, String key, ConfigValidationResult result);

    protected abstract void adapterPostValidation(JSONObject config, ConfigValidationResult result);
}
