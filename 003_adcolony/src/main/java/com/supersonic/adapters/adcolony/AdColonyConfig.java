/*
 * Holds the AdColony settings as keys in the inherited mJsonSettings object, reached through one
 * lazily created shared instance that AdColonyAdapter reads on every call. Getters and setters
 * read and write single keys through SupersonicUtils, so a setter's value shows up in the next
 * getter call. The mandatory and optional key lists and the per-key validate methods are hooks for
 * the inherited AbstractAdapterConfig, which AdColonyAdapter calls through
 * validateConfigBeforeInitAndCallInitFailForInvalid before it configures the SDK.
 */
package com.supersonic.adapters.adcolony;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.SupersonicUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyConfig extends AbstractAdapterConfig {

	/* Singleton */
	private final String TAG = AdColonyConfig.class.getName();
	
	public static AdColonyConfig mInstance;
	private AdColonyConfig() {
		
	}
	
	/**
	 * Synchronized, so two threads making the first call together cannot each build their own
	 * instance and split the settings between them.
	 */
	public static synchronized AdColonyConfig getConfigObj() {
		if (mInstance == null) {
			mInstance = new AdColonyConfig();
		}
		return mInstance;
	}


	// keys 
	public static final String PROVIDER_NAME = "AdColony";	
	public static final String CLIENT_OPTIONS = "clientOptions";
	public static final String APP_ID = "appID";	
	public static final String ZONE_ID = "zoneId";
	
	public static final String DEVICE_ID = "deviceId";
	public static final String CUSTOM_ID = "customId";


	/**
	 * ################################################
	 * Defined by AbstractAdapterConfig as configuration:
	 * ################################################
	 */

	public JSONObject getJsonSettings() { return mJsonSettings; }

	/**
	 * Package-private pass-through to the inherited per-iteration limit, read by
	 * AdColonyAdapter.getMaxRVAdsPerIteration.
	 */
	int getMaxVideosPerIteration() {
		return getMaxRVAdsPerIterationToPresent();
	}

	public String getClientOptions() {
		return SupersonicUtils.get(mJsonSettings, CLIENT_OPTIONS);
	}

	public String getAppId() {
		return SupersonicUtils.get(mJsonSettings, APP_ID);
	}

	public String getDeviceId() {
		return SupersonicUtils.get(mJsonSettings, DEVICE_ID);
	}

	public String getCustomId() {
		return SupersonicUtils.get(mJsonSettings, CUSTOM_ID);
	}

	/**
	 * AdColonyAdapter checks this with TextUtils.isEmpty and, when it is empty, builds its ad with
	 * no zone argument.
	 */
	public String getZoneId() {
		return SupersonicUtils.get(mJsonSettings, ZONE_ID);
	}

	/**
	 * Read once per initRewardedVideo and handed to the RewardedVideoHelper as its video cap.
	 */
	int getMaxVideos() {
		return getMaxVideosToPresent();
	}

	/**
	 * ################################################
	 * Setters for the configuration values
	 * ################################################
	 */
	
	public void setClientOptions(String co) {		
		// Writes into the same JSON object the getters read, so the value is visible to the
		// adapter's next read.
		SupersonicUtils.put(mJsonSettings, CLIENT_OPTIONS, co);
	}
	
	public void setAppId(String id) {
		SupersonicUtils.put(mJsonSettings, APP_ID, id);
	}


	public void setDeviceID(String id) {
		SupersonicUtils.put(mJsonSettings, DEVICE_ID, id);
	}
	
	public void setCustomID(String id) {
		SupersonicUtils.put(mJsonSettings, CUSTOM_ID, id);
	}
	
	public void setZoneID(String zoneId) {
		SupersonicUtils.put(mJsonSettings, ZONE_ID, zoneId);
	}

	/**
	 * ################################################
	 * Provider Name, Mandatory and optional fields
	 * ################################################
	 */

	@Override
	protected String getProviderName() {
		return PROVIDER_NAME;
	}

	@Override
	protected ArrayList<String> initializeMandatoryFields() {
		// All three keys are required; each one is checked by validateMandatoryField below.
		ArrayList<String> result = new ArrayList<String>();
		result.add(CLIENT_OPTIONS);
		result.add(APP_ID);
		
		result.add(ZONE_ID);		
		return result;
	}

	@Override
	protected ArrayList<String> initializeOptionalFields() {
		ArrayList<String> result = new ArrayList<String>();
		// Of the optional keys, only maxAdsPerSession gets a value check.
		result.add("maxAdsPerSession");
		result.add("maxAdsPerIteration");

		result.add(DEVICE_ID);
		result.add(CUSTOM_ID);

		return result;
	}

	/**
	 * ################################################
	 * Mandatory Validation per field type
	 * check ad network requierments on the parameters, you can use some of the methods we've created as defined in AdapterConfig class
	 *  ################################################
	 */

	@Override
	protected void validateMandatoryField(JSONObject config, String key, ConfigValidationResult result) {
		try {
			// The cast means a non-string value, such as the number 5, throws ClassCastException,
			// which the Throwable branch turns into an invalid-key error; an absent key throws
			// JSONException instead.
			String value = (String) config.get(key);

			// verify Client Options
			if (CLIENT_OPTIONS.equals(key)) {
				validateClientOptions(value, result);
			}
			else if (APP_ID.equals(key)) {
				validateAppId(value, result);
			}
			else if (ZONE_ID.equals(key)) {
				// Any mandatory key not matched here is accepted without a value check.
				validateZoneId(value,result);
			}
					
		} catch (JSONException e) {
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
			e.printStackTrace();

		} catch (Throwable e)
		{
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
		}
	}

	@Override
	protected void adapterPostValidation(JSONObject config,	ConfigValidationResult result) {

	}



	//// These methods validate a valid value pattern.


	private void validateAppId(String appIdValue, ConfigValidationResult result) {
		// Relies on the inherited non-empty string check, with the key name passed for the error
		// message.
		validateNonEmptyString(APP_ID, appIdValue, result);
	}

	private void validateClientOptions(String clientOptionsValue, ConfigValidationResult result) {
		validateNonEmptyString(CLIENT_OPTIONS, clientOptionsValue, result);
	}

	/**
	 * ################################################
	 * Optional Validation 
	 *  ################################################
	 */

	@Override
	protected void validateOptionalField(JSONObject config, String key,
			ConfigValidationResult result) {
		// check ad network requierments on the optional parameters, you can use some of the methods we've created as defined in AdapterConfig class

		try {

			if ("maxAdsPerSession".equals(key)) {
				// getInt also accepts a numeric string, so "3" gives 3, while "abc" throws
				// JSONException and marks the key invalid.
				int maxVideos = config.getInt(key);
				validateMaxVideos(maxVideos,result);
			}

			//other keys do not require validation ....
			
		} catch (JSONException e) {
			e.printStackTrace();
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));

		}catch (Throwable e)
		{
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(key, getProviderName(), null));
		}
	}

	// Validate ZoneId is not null
	private void validateZoneId(String value,
			ConfigValidationResult result) {

		String errorDescription = "";

		// Only null and "" fail here; a value of a single space passes this check.
		if (value != null && !value.equals("")) {
			return;
		}
		else { 
			errorDescription = "zoneId value is empty, please enter correct one.";
		}

		// Unlike the catch branches, this error carries a readable description of why the zone id
		// was rejected.
		result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(ZONE_ID, getProviderName(), errorDescription));

	}

}
