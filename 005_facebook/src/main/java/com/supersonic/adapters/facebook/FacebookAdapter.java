/*
 * Connects a Facebook Audience Network interstitial ad to the Supersonic mediation SDK's adapter
 * contract. One shared instance creates an InterstitialAd on each init and registers itself as
 * that ad's listener. It forwards the ad's load, display, dismiss, click and error callbacks to
 * the InterstitialManagerListener stored by setInterstitialListener, so that listener must be set
 * before init and load. Base-class timers wrap init and load, and are cancelled when init succeeds
 * or when the ad reports a load or an error. Rewarded video is not served: its methods do nothing
 * and report zero ads and no availability.
 */
package com.supersonic.adapters.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

/**
 * Implementing InterstitialAdListener lets the ad object built in initInterstitial report back to
 * this same instance.
 */
public class FacebookAdapter extends AbstractAdapter implements InterstitialAdListener {

	private final String VERSION = "1.1.1";
	private final String CORE_SDK_VERSION = "4.10.1";
	
	// interstitial members
	private InterstitialManagerListener mInterstitialManager;
	/**
	 * This is null until the first valid init and again after release, and it is replaced by each
	 * new init.
	 */
	private InterstitialAd mInterstitialAd;

	// singleton
	private static FacebookAdapter mInstance = null;

	/**
	 * Creates the instance once; later calls return that first instance whatever providerName they
	 * pass, and providerUrl is not used.
	 */
	public static FacebookAdapter getInstance(String providerName, String providerUrl) {
		if (mInstance == null) {
			mInstance = new FacebookAdapter(providerName);
		}

		return mInstance;
	}

	/**
	 * Constructor
	 */
	private FacebookAdapter(String providerName) {
		super(providerName, null);
	}

	// **********************************************************//
	// ****************** Base Methods Implementation ***********//
	// **********************************************************//
	
	// return the maximum video ads participate in iteration
	public int getMaxRVAdsPerIteration() {
		// Zero keeps this adapter out of rewarded video iterations.
		return 0;
	}
	
	// return the maximum interstitial ads participate in iteration
	public int getMaxISAdsPerIteration() {
		// get max ads according to AdapterConfig
		return FacebookConfig.getConfigObj().getMaxISAdsPerIteration();
	}
	
	public String getVersion() {
		return VERSION;
	}

	public String getCoreSDKVersion() {
		return CORE_SDK_VERSION;
	}

	public void setAge(int age) {
	}

	public void setGender(String gender) {
	}

	public void setMediationSegment(String segment) {
	}

	// -------------------------- Interstitial API ----------------------------------//
	public void setInterstitialListener(InterstitialManagerListener listener) {
		mInterstitialManager = listener;
	}

	public void initInterstitial(Activity activity, String appKey, String userId) {

		// validate providerSettings
		ConfigValidationResult validationResult = validateConfigBeforeInitAndCallInitFailForInvalid(FacebookConfig.getConfigObj(), mInterstitialManager);
		
		// On invalid config the base helper has already reported init failure to the manager, so
		// returning here skips the init timer and ad creation.
		if(!validationResult.isValid()){
			return;
		}
		
		startISInitTimer(mInterstitialManager);
		
		String placementId = FacebookConfig.getConfigObj().getPlacementId();
		
		// init
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(placementId:" + placementId + ")", 1);

		// Each init destroys the ad object before it, replaces it and makes this adapter its listener.
		if (mInterstitialAd != null) {
			mInterstitialAd.destroy();
		}
		mInterstitialAd = new InterstitialAd(activity, placementId);
		mInterstitialAd.setAdListener(this);
		
		
		// interstitial init success
		if ((mInterstitialManager != null) && (mInterstitialAd != null)) {
			mInterstitialManager.onInterstitialInitSuccess(this);
		}
		// The timer started above is cancelled only after success is reported.
		cancelISInitTimer();
		
	}
	
	public void loadInterstitial() {
		startISLoadTimer(mInterstitialManager);
		// loadAd is posted to the main looper. An IllegalStateException thrown by it becomes a
		// load failure here. Otherwise the outcome arrives later through onAdLoaded or onError,
		// which cancel the load timer.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try{
					mInterstitialAd.loadAd();
				}catch(IllegalStateException e){
					mInterstitialManager.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError(e.getLocalizedMessage()), FacebookAdapter.this);
				}
			}
			
		});
	}

	public void showInterstitial() {
		// do nothing, we are using showInterstitial(placement)
	}

	public void showInterstitial(String placementName) {

		// Showing needs both an ad object and a finished load; otherwise the manager gets a
		// no-ads-to-show error instead of a show.
		if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
			mInterstitialAd.show();
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ")", 1);
		} else {
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placement:" + placementName + ") : failed", 0);
			mInterstitialManager.onInterstitialShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"), this);
		}

	}

	public boolean isInterstitialReady() {
		return (mInterstitialAd != null && mInterstitialAd.isAdLoaded());
	}

	/**
	 * After release, isInterstitialReady returns false and showInterstitial reports no ads until
	 * initInterstitial runs again.
	 */
	public void release(Activity activity) {
		if (mInterstitialAd != null) {
			mInterstitialAd.destroy();
			mInterstitialAd = null;
		}
	}

	public void onResume(Activity activity) { 
	}

	public void onPause(Activity activity) { 
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onInterstitialDisplayed", 1);
		
		// One displayed event is reported to the manager as both an open and a show success, in
		// that order.
		if (mInterstitialManager != null) {
			mInterstitialManager.onInterstitialOpen(this);
			mInterstitialManager.onInterstitialShowSuccess(this);
		}
	}
	
	@Override
	public void onInterstitialDismissed(Ad ad) {
		SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onInterstitialDismissed", 1);
		
		if (mInterstitialManager != null) {
			mInterstitialManager.onInterstitialClose(this);
		}
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Any error from the ad is passed on as a load failure carrying the ad's own message.
		SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onError ; error: " + adError.getErrorMessage(), 1);
		
		cancelISLoadTimer();
		mInterstitialManager.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError(adError.getErrorMessage()), this);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdLoaded", 1);
		
		// Stopping the load timer first means the ready report is not followed by a timeout from
		// the same load.
		cancelISLoadTimer();
		mInterstitialManager.onInterstitialReady(this);

	}

	@Override
	public void onAdClicked(Ad ad) {
		SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdClicked", 1);
		if (mInterstitialManager != null) {
			mInterstitialManager.onInterstitialClick(this);
		}
	}

	// -------------------------- Rewarded Video API ----------------------------------//
	public void setRewardedVideoListener(RewardedVideoManagerListener listener) {
		
	}

	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		
	}

	public void showRewardedVideo() {
		
	}

	/**
	 * Always false, in line with the zero rewarded video ads per iteration.
	 */
	public boolean isRewardedVideoAvailable() {
		return false;
	}


	public void showRewardedVideo(String placementName) {
		
	}

}
