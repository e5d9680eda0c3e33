/*
 * Gives typed access to the provider settings, storing the app id and zone id under the same two
 * keys in separate rewarded-video and interstitial settings objects. The base class calls its
 * validation hooks for each field. appID and zoneId are mandatory and must be non-empty, and of
 * the optional fields only maxAdsPerSession is checked, as a max-videos value.
 */
package com.supersonic.adapters.adcolony;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.model.ProviderSettings;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdColonyConfig extends AbstractAdapterConfig
{
	private static final String PROVIDER_NAME = "AdColony";
	
	private static final String APP_ID = "appID";

	/**
	 * The same key is used for the zone id in both the RV and IS settings.
	 */
	static final String ZONE_ID = "zoneId";
	
	AdColonyConfig()
	{
		super(PROVIDER_NAME);
	}

	@Override
	public ProviderSettings getProviderSettings()
	{
		return mProviderSettings;
	}
	
	int getMaxRVAdsPerIteration()
	{
		return getMaxRVAdsPerIterationToPresent();
	}
	
	int getMaxISAdsPerIteration()
	{
		return getMaxISAdsPerIterationToPresent();
	}
	
	public String getRVAppId()
	{
		// optString returns a string rather than null for a missing key, so callers get a String
		// even before these settings are filled in.
		return mProviderSettings.getRewardedVideoSettings().optString(APP_ID);
	}
	
	public String getRVZoneId()
	{
		return mProviderSettings.getRewardedVideoSettings().optString(ZONE_ID);
	}
	
	public String getISAppId()
	{
		return mProviderSettings.getInterstitialSettings().optString(APP_ID);
	}
	
	public String getISZoneId()
	{
		return mProviderSettings.getInterstitialSettings().optString(ZONE_ID);
	}
	
	int getMaxVideos()
	{
		return getMaxVideosToPresent();
	}
	
	public void setRVAppId(String id)
	{
		mProviderSettings.setRewardedVideoSettings(APP_ID, id);
	}
	
	public void setRVZoneID(String zoneId)
	{
		mProviderSettings.setRewardedVideoSettings(ZONE_ID, zoneId);
	}
	
	public void setISAppId(String id)
	{
		mProviderSettings.setInterstitialSettings(APP_ID, id);
	}
	
	public void setISZoneID(String zoneId)
	{
		mProviderSettings.setInterstitialSettings(ZONE_ID, zoneId);
	}
	
	@Override
	protected void adapterPostValidation(JSONObject config, ConfigValidationResult result) 
	{
	}

	@Override
	protected void validateMandatoryField(JSONObject config, String fieldName, ConfigValidationResult result) 
	{
		try
		{
			// Dispatches by field name. A mandatory field other than appID or zoneId is accepted
			// without checks.
			String value = config.optString(fieldName);
			
			if (APP_ID.equals(fieldName))
			{
				validateAppId(value, result);
			} else if (ZONE_ID.equals(fieldName))
			{
				validateZoneId(value, result);
			}
		} catch (Throwable e)
		{
			// Any throwable during validation marks the field invalid, with no extra message.
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(fieldName, PROVIDER_NAME, null));
		}
	}

	private void validateAppId(String appIdValue, ConfigValidationResult result) 
	{
		validateNonEmptyString(APP_ID, appIdValue, result);
	}

	@Override
	protected void validateOptionalField(JSONObject config, String fieldName, ConfigValidationResult result)
	{
		try
		{
			// optInt yields 0 when the key is missing or not numeric, and that 0 is what gets
			// validated. maxAdsPerIteration and requestUrl are listed as optional but are not
			// checked here.
			if ("maxAdsPerSession".equals(fieldName))
			{
				int maxVideos = config.optInt(fieldName);
				validateMaxVideos(maxVideos, result);
			}
		} catch(Throwable e)
		{
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(fieldName, PROVIDER_NAME, null));
		}
	}
	

	
	private void validateZoneId(String value, ConfigValidationResult result)
	{
		// Rejects null and the empty string only, so a zone id made of whitespace passes.
		if (value == null || value.equals(""))
		{
			result.setInvalid(ErrorBuilder.buildInvalidKeyValueError(ZONE_ID, PROVIDER_NAME, "zoneId value is empty, please enter correct one."));
		}
	}
	
	@Override
	protected ArrayList<String> initializeMandatoryFields() 
	{
		// Both keys apply to the RV and IS settings alike, since the same names are used in each.
		ArrayList<String> mandatoryFields = new ArrayList<String>();
		mandatoryFields.add(APP_ID);
		mandatoryFields.add(ZONE_ID);
		return mandatoryFields;
	}

	@Override
	protected ArrayList<String> initializeOptionalFields() {
		ArrayList<String> optionalFields = new ArrayList<String>();
		optionalFields.add("maxAdsPerSession");
		optionalFields.add("maxAdsPerIteration");
		optionalFields.add("requestUrl");
		return optionalFields;
	}

}
