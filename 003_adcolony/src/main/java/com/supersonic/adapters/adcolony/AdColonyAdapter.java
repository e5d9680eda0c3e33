package com.supersonic.adapters.adcolony;

import android.app.Activity;
import android.text.TextUtils;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.events.EventsHelper;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.utils.RewardedVideoHelper;
import com.supersonic.mediationsdk.sdk.RewardedVideoAdapterApi;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Adapter class for delegating calls from framework to the appropriate ad
 * network's SDK.
 */
class AdColonyAdapter extends AbstractAdapter implements RewardedVideoAdapterApi, AdColonyAdListener, AdColonyAdAvailabilityListener,
		AdColonyV4VCListener {

	private final String VERSION = "1.1.7";
	private final String CORE_SDK_VERSION = "2.3.0";
	private String TAG;

	private RewardedVideoManagerListener mRewardedVideoManager;
	private RewardedVideoHelper mRewardedVideoHelper;

	// Get single instance of this adapter
	private static AdColonyAdapter mInstance;
	
	/**
	 * Only the first call creates the adapter. Later calls return that same instance and ignore
	 * their providerName and providerUrl arguments.
	 */
	public static AdColonyAdapter getInstance(String providerName, String providerUrl) {
		if (mInstance == null) {
			mInstance = new AdColonyAdapter(providerName, providerUrl);
		}
		return mInstance;
	}

	// constructor
	private AdColonyAdapter(String providerName, String providerUrl) {

		super(providerName, providerUrl);
		
		// get tag name for logger display
		TAG = this.getClass().getSimpleName();

		// create s single event helper instance for handeling duplicate
		// rewarded video callbacks from AdColony
		mRewardedVideoHelper = new RewardedVideoHelper();
		
	}

	/**
	 * ################################################ 
	 * AbstractAdapter Specific Methods:
	 * ################################################
	 */

	// Return max number of on-going videos at the same time
	public int getMaxRVAdsPerIteration() {
		return AdColonyConfig.getConfigObj().getMaxVideosPerIteration();
	}


	@Override
	public String getVersion() {
		return VERSION;
	}

	@Override
	public String getCoreSDKVersion() {
		return CORE_SDK_VERSION;
	}

	//// rewarded video Listener

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

		// Only the first matching outcome branch runs, in this order: shown, canceled, noFill,
		// notShown, skipped.
		if (ad.shown()) {
			
			// Close event sent before reward as some clients have the view as
			// the activity.
			mRewardedVideoManager.onVideoEnd(this);
			mRewardedVideoManager.onRewardedVideoAdClosed(this);

		} else if (ad.canceled()) {

			mRewardedVideoManager.onRewardedVideoAdClosed(this);

		} else if (ad.noFill()) {
                       
			// A no-fill marks video as unavailable. The manager is told only when the helper's
			// return value signals a change, not on every failed attempt.
			boolean videoAvailabilityHasChanged = mRewardedVideoHelper.setVideoAvailability(false);

			// Report if necessary.
			if (videoAvailabilityHasChanged && mRewardedVideoManager != null) {
				mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
			}
		} else if (ad.notShown()) {

			// The notShown and skipped outcomes are only logged. No close, end or availability
			// event is sent for them.
			SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, TAG + ":onAdColonyAdAttemptFinished(notShown);",
					1);

		} else if (ad.skipped()) {
			SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, TAG + ":onAdColonyAdAttemptFinished(skipped);",
					1);
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		// Init event sent before start as some clients have the view as the
		// activity.
		if (mRewardedVideoManager != null) {
			mRewardedVideoManager.onRewardedVideoAdOpened(this);
			mRewardedVideoManager.onVideoStart(this);
		}
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean availability, String zone_id) {

		// stop the timer (prevents topic 'stuck' in initializing mode) 
		cancelRVTimer();
		// An availability callback is taken as proof that the SDK finished initializing. The timer
		// is cancelled first so it cannot fire a timeout after this real answer.
		setRVInitStatus(true);

		// Report
		boolean videoAvailabilityChanged = mRewardedVideoHelper.setVideoAvailability(availability);

		// Report if necessary.
		if (videoAvailabilityChanged && mRewardedVideoManager != null) {
			mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
		}
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Handle event
		boolean isVideoRewarded = false;

		try {
			// success() is read inside the try, so an exception thrown by the reward object is
			// only logged and no reward is sent.
			if (reward.success() && mRewardedVideoManager != null)
				isVideoRewarded = true;
		} catch (Throwable e) {
			SupersonicLoggerManager.getLogger().logException(SupersonicTag.ADAPTER_CALLBACK, getProviderName() + ":onAdColonyV4VCReward()",
					e);
		}

		if (isVideoRewarded) {
			// The placement name is the one stored by the most recent
			// showRewardedVideo(placementName) call, so the reward is attributed to that
			// placement.
			Placement currentPlacement = mRewardedVideoConfig.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());

			mRewardedVideoManager.onRewardedVideoAdRewarded(currentPlacement, this);
		}

	}

	// Sets possible other configurations other than those listed in
	// AdColonyConfig class set by AdColony network.
	// Note that "ClientOptions", "AppId" and "ZoneIds" are set on
	// initialization.
	private void setAdapterConfigurations() {

		JSONObject settings;
		try {
			settings = AdColonyConfig.getConfigObj().getJsonSettings();

			// Every settings key is passed on, but executeConfigMethod acts only on deviceId and
			// customId and ignores the rest. Any exception ends the loop, so keys after the
			// failing one are skipped.
			Iterator<String> iter = settings.keys();
			while (iter.hasNext()) {

				String key = iter.next();
				Object value = settings.get(key);

				// Execute regarding setter with it's matching expected
				// parameters
				executeConfigMethod(key, value.toString());

			}
		} catch (Throwable e) {
			SupersonicLoggerManager.getLogger().logException(SupersonicTag.NATIVE,
					getProviderName() + ":setAdapterConfigurations()", e);
		}
	}

	// Execute regarding setter with it's matching expected parameters
	private void executeConfigMethod(String methodName, String value) {
		// Note: Client Options had been set on initialization.

		// String
		if (methodName.equalsIgnoreCase(AdColonyConfig.DEVICE_ID)) {
			// The key match ignores case. The value sent to the SDK is read from the config again,
			// not taken from the string argument.
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":setDeviceID("
					+ AdColonyConfig.getConfigObj().getDeviceId() + ")", 1);
			AdColony.setDeviceID(AdColonyConfig.getConfigObj().getDeviceId());
		}
		else if (methodName.equalsIgnoreCase(AdColonyConfig.CUSTOM_ID)) {
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":setCustomID("
					+ AdColonyConfig.getConfigObj().getCustomId() + ")", 1);
			AdColony.setCustomID(AdColonyConfig.getConfigObj().getCustomId());
		}
	}

	/**
	 * ################################################
	 * Mandatory callback Methods:
	 * ################################################
	 */

	@Override
	public void initRewardedVideo(final Activity activity, String appKey, final String userId) {
		EventsHelper.getInstance().notifyInitRewardedVideoEvent(getProviderName());
		// We assume that an Adapter is "initialized" when it has all the
		// relevant info to fetch an ad from the ad provider.

		mRewardedVideoHelper.reset();

		// If the config is invalid, the method returns before the timer starts and before the SDK
		// is configured. The helper has already been reset above.
		ConfigValidationResult result = validateConfigBeforeInitAndCallInitFailForInvalid(AdColonyConfig.getConfigObj(),
				mRewardedVideoManager);
		if (!result.isValid()) {
			return;
		}
		
		// init success is reported right away; availability is reported later
		// through onAdColonyAdAvailabilityChange
		if (mRewardedVideoManager != null) {
			mRewardedVideoManager.onRewardedVideoInitSuccess(this);
		}

		// start timer, respond to manager when no rewarded video adavilbilty change 
		startRVTimer(mRewardedVideoManager);

		// Debug 		
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userID:"+userId+", " +
																"clientOptions:" + AdColonyConfig.getConfigObj().getClientOptions() + " , " +
																"appId:" + AdColonyConfig.getConfigObj().getAppId() + ", " +
																"ZoneIds:" + AdColonyConfig.getConfigObj().getZoneId() + ")" , 1);

		
		// The per-session video cap is set before any ad can be shown, so the count kept in
		// showRewardedVideo uses it from the first ad.
		mRewardedVideoHelper.setMaxVideo(AdColonyConfig.getConfigObj().getMaxVideos());

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// The settings setters run first. setCustomID(userId) runs after them, so the user
				// id replaces any customId taken from the settings. Listeners are added only after
				// configure.
				setAdapterConfigurations();
				AdColony.setCustomID(userId);

				AdColony.configure(activity, AdColonyConfig.getConfigObj().getClientOptions(), AdColonyConfig.getConfigObj().getAppId(),
						AdColonyConfig.getConfigObj().getZoneId());

				AdColony.addV4VCListener(AdColonyAdapter.this);
				AdColony.addAdAvailabilityListener(AdColonyAdapter.this);
			}
		});
	}

	@Override
	public void release(Activity activity) {
		// Only logs. The SDK stays configured and the listeners stay registered.
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":release()", 1);
	}

	/**
	 * ################################################
	 * Lifecycle Listeners
	 * ################################################
	 */

	@Override
	public void onResume(final Activity activity) {
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColony.resume(activity);
			}
		});
	}

	@Override
	public void onPause(final Activity activity) {
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":onPause()", 1);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColony.pause();
			}
		});
	}

	/**
	 * ################################################
	 * Optional callback Methods:
	 * ################################################
	 */

	@Override
	public void setAge(int age) {
		// not implement
	}

	@Override
	public void setGender(String gender) {
		// not implement
	}

	/**
	 * This overload does nothing. Showing needs a placement name so the reward can be attributed.
	 */
	@Override
	public void  showRewardedVideo() {

	}

	@Override
	public void showRewardedVideo(String placementName) {

		// set mPlacementName in helper
		mRewardedVideoHelper.setPlacementName(placementName);

		// The placement name stored just above is what onAdColonyV4VCReward later looks up.
		EventsHelper.getInstance().notifyShowRewardedVideoEvent(getProviderName(), placementName);

		boolean videoAvailabilityChanged = false;

		String zoneId = AdColonyConfig.getConfigObj().getZoneId();
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(placementName:"+placementName+" ," +
																 "zoneId:"+zoneId+")" , 1);

		// Get ad for the configured zone.
		final AdColonyV4VCAd ad = getAdColonyAd();
		
		// A null or not-ready ad is not shown. Instead the zone is marked unavailable, which may
		// report a change to the manager.
		if (ad != null && ad.isReady()) {

			// validate the zone id key before showing
			ArrayList<String> missingParams = new ArrayList<String>();
			missingParams.add(AdColonyConfig.ZONE_ID);
			
			AdColonyConfig.getConfigObj().validateOptionalKeys(missingParams);

			// Show video.
			ad.show();

			// count the shown video
			videoAvailabilityChanged = mRewardedVideoHelper.increaseCurrentVideo();

		} else {
			// Report
			videoAvailabilityChanged = mRewardedVideoHelper.setVideoAvailability(false);
			SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, "AdColony:ad.isReady():false", 2);
		}

		// Report if necessary.
		if (videoAvailabilityChanged && mRewardedVideoManager != null) {
			mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
		}
	}

	/**
	 * Synchronized so that concurrent polls update the helper one at a time.
	 */
	@Override
	public synchronized boolean isRewardedVideoAvailable() {

		// Ask sdk for status		
		final String status = AdColony.statusForZone(AdColonyConfig.getConfigObj().getZoneId());
		
		// Active - An ad is available and ready to be shown
		boolean availability = "active".equals(status);
		// The change flag is ignored here, so polling updates the helper without notifying the
		// manager. The value returned is read back from the helper rather than taken from the
		// status.
		mRewardedVideoHelper.setVideoAvailability(availability);
		boolean result = mRewardedVideoHelper.isVideoAvailable();

		// debug
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable():" + result, 1);
		return result;
	}

	// Return the rewarded video ad.
	private AdColonyV4VCAd getAdColonyAd() {
		AdColonyV4VCAd ad;
		// TextUtils.isEmpty treats null and "" alike. Either one builds an ad with no zone id.
		if (TextUtils.isEmpty(AdColonyConfig.getConfigObj().getZoneId())) {
			ad = new AdColonyV4VCAd().withListener(this);
		} else {
			ad = new AdColonyV4VCAd(AdColonyConfig.getConfigObj().getZoneId()).withListener(this);
		}
		return ad;
	}

	@Override
	public void setRewardedVideoListener(RewardedVideoManagerListener rewardedVideoListener) {
		// This may be null. Most callbacks check for null before using it.
		mRewardedVideoManager = rewardedVideoListener;
	}
}
