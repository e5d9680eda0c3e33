/*
 * Bridges the mediation layer's rewarded-video and interstitial calls to the AdColony SDK. Both
 * init paths go through init, which configures the SDK once on the UI thread with both zone ids.
 * After that, init either reports interstitial init success or requests the first rewarded video.
 * Rewarded video runs as a cycle: a filled request caches the ad and updates availability through
 * the helper, showing uses the cached ad, and closing drops it and requests the next one. For
 * interstitials, loadInterstitial reports ready at once from a cached, unexpired ad, or else
 * issues a request and uses mDidCallLoad so that the fill reports ready once. The SDK listeners
 * are built lazily on first use and then reused for every request.
 */
package com.supersonic.adapters.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.RewardedVideoHelper;

class AdColonyAdapter extends AbstractAdapter
{
	/**
	 * Both constants are returned unchanged by getVersion and getCoreSDKVersion.
	 */
	private static final String VERSION = "2.1.2";
	private static final String CORE_SDK_VERSION = "3.0.4";

	/**
	 * Guards AdColony.configure so it runs at most once across both the IS and RV init paths. It
	 * also serves as the lock inside init's runnable.
	 */
	private Boolean mAlreadyInitiated;

	private RewardedVideoManagerListener mRewardedVideoManager;
	private InterstitialManagerListener  mInterstitialManager;
	private RewardedVideoHelper          mRewardedVideoHelper;

	/**
	 * True while a load started by loadInterstitial is waiting on the SDK. The fill listener
	 * reports ready only while this is set, and clears it, so each load yields at most one ready
	 * callback.
	 */
	private boolean mDidCallLoad;
	
	private AdColonyConfig 	         mAdapterConfig;
	/**
	 * The last filled interstitial. It counts as available only when non-null and not expired,
	 * which is the test used by load, show and isInterstitialReady.
	 */
	private AdColonyInterstitial     mAdColonyInterstitial;
	private AdColonyInterstitialListener  mAdColonyInterstitialListener;

	/**
	 * The last filled rewarded ad. It is set on fill and cleared on close, so it is null between a
	 * close and the next fill.
	 */
	private AdColonyInterstitial     mAdColonyRewardedVideo;
	private AdColonyRewardListener   mAdColonyRewardListener;
	private AdColonyInterstitialListener  mAdColonyRewardedVideoListener;
	/**
	 * Collects the age and gender from the setters and is handed to the SDK options when configure
	 * runs.
	 */
	private AdColonyUserMetadata     mUserMetadata;

	public static AdColonyAdapter startAdapter(String providerName, String providerUrl)
	{
		return new AdColonyAdapter(providerName, providerUrl);
	}

	private AdColonyAdapter(String providerName, String providerUrl)
	{
		super(providerName, providerUrl);

		mAlreadyInitiated = false;
		mDidCallLoad      = false;
		mRewardedVideoHelper  = new RewardedVideoHelper();
		mAdapterConfig    = new AdColonyConfig();
		mUserMetadata     = new AdColonyUserMetadata();
	}

	@Override
	public int getMaxRVAdsPerIteration()
	{
		return mAdapterConfig.getMaxRVAdsPerIteration();
	}

	@Override
    public int getMaxISAdsPerIteration() {
		return mAdapterConfig.getMaxISAdsPerIteration();
	}

	@Override
	public String getVersion()
	{
		return VERSION;
	}

	@Override
	public String getCoreSDKVersion()
	{
		return CORE_SDK_VERSION;
	}

	@Override
	public void onResume(Activity activity)
	{
		//Does not support API
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
	}

	@Override
	public void onPause(Activity activity)
	{
		//Does not support API
		log(SupersonicTag.ADAPTER_API, getProviderName() + ":onPause()", 1);
	}

	/**
	 * Any exception from the metadata setter is swallowed, so a value the SDK rejects never
	 * reaches the caller.
	 */
	@Override
	public void setAge(int age)
	{
		try
		{
			mUserMetadata.setUserAge(age);
		} catch (Exception e)
		{
		}
	}

	@Override
	public void setGender(String gender)
	{
		try
		{
			mUserMetadata.setUserGender(gender);
		} catch (Exception e)
		{
		}
	}

    @Override
    public void setMediationSegment(String segment) {
        // not supported by provider
    }

	/**
	 * Posts its work to the activity's UI thread, so activity must be non-null. The type is "IS"
	 * or "RV", and any other value only configures. For example, if initInterstitial runs first
	 * and initRewardedVideo second, the first call configures with the IS app id. The second call
	 * skips configure and only loads a video, so the first caller's app id is the one used.
	 */
	private synchronized void init(final Activity activity, final String userId, final String type, final String appId, final String isZoneId, final String rvZoneId)
	{
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
                synchronized (mAlreadyInitiated) {

                    if (!mAlreadyInitiated) {
                        AdColonyAppOptions options = new AdColonyAppOptions();
                        options.setUserID(userId);

                        // Carries the age and gender set so far, before configure too.
                        options.setUserMetadata(mUserMetadata);

                        AdColony.configure(activity, options, appId, isZoneId, rvZoneId);
                        mAlreadyInitiated = true;
                    }

                    if (type.equals("IS")) {
                        // Cancels the init timer so that it cannot report a failure after this
                        // success.
                        cancelISInitTimer();
                        if (mInterstitialManager != null) {
                            mInterstitialManager.onInterstitialInitSuccess(AdColonyAdapter.this);
                        }
                    } else if (type.equals("RV")) {
                        // request the first rewarded video right after configuring
                        loadRewardedVideo();
                    }
                }
			}
		});
	}

	/**
	 * Builds the reward and request listeners only on the first call, so later calls and the
	 * re-request in onClosed share the same instances. It then registers the reward listener and
	 * requests an ad for the RV zone.
	 */
	private void loadRewardedVideo()
	{
		if (mAdColonyRewardListener == null)
		{
			mAdColonyRewardListener = new AdColonyRewardListener()
			{
				@Override
				public void onReward(AdColonyReward adColonyReward)
				{
			    	SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onReward", 1);
			    	boolean shouldInvokeListener = false;
			    	try
			        {
			            // Grants the reward only if the SDK marks it successful and a manager is
			            // set. An exception from success() is logged and treated as no reward.
			            shouldInvokeListener = adColonyReward.success() && mRewardedVideoManager != null;
			        } catch (Throwable e)
			        {
			        	SupersonicLoggerManager.getLogger().logException(SupersonicTag.ADAPTER_CALLBACK, getProviderName() + ":onReward()", e);
			        }
			    	if (shouldInvokeListener)
				    {
						// Looks up the placement by the name that showRewardedVideo stored, so a
						// reward is tied to the most recent show call.
						Placement currentPlacement = mRewardedVideoConfig.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());
				        mRewardedVideoManager.onRewardedVideoAdRewarded(currentPlacement, AdColonyAdapter.this);
				    }
				}
			};
		}

		if (mAdColonyRewardedVideoListener == null)
		{
			mAdColonyRewardedVideoListener = new AdColonyInterstitialListener()
			{
				@Override
				public void onRequestFilled(AdColonyInterstitial ad)
				{
					log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyRewardedVideo:onRequestFilled():", 1);

					mAdColonyRewardedVideo = ad;
					// A fill ends the RV timer that initRewardedVideo started, so a timeout is not
					// reported after the ad arrives.
					cancelRVTimer();

					if (mRewardedVideoManager != null)
					{
						// The helper's return value decides whether the manager is notified, so
						// the manager is told only when the helper asks for it, not on every fill.
						boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(true);
						if (shouldNotify && mRewardedVideoManager != null)
						{
							mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
						}
					}
				}

				@Override
				public void onRequestNotFilled(AdColonyZone zone)
				{
					log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyRewardedVideo:onRequestNotFilled():zone: " + zone.getZoneID(), 1);

					// A no-fill also ends the RV timer, then marks the helper unavailable.
					cancelRVTimer();

					if (mRewardedVideoManager != null)
					{
						boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(false);
						if (shouldNotify && mRewardedVideoManager != null)
						{
							mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
						}
					}
				}
				
				@Override
				public void onOpened(AdColonyInterstitial ad)
				{
					log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyRewardedVideo:onOpened():", 1);
					
					if (mRewardedVideoManager != null)
					{
						// A single SDK open event produces both the open callback and the
						// video-start callback.
						mRewardedVideoManager.onRewardedVideoAdOpened(AdColonyAdapter.this);
						mRewardedVideoManager.onVideoStart(AdColonyAdapter.this);
					}
				}
				
				@Override
				public void onClosed(AdColonyInterstitial ad)
				{
					log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyRewardedVideo:onClosed():", 1);
					// The shown ad is dropped, so it reads as unavailable until the request below fills.
					mAdColonyRewardedVideo = null;

					if (mRewardedVideoManager != null)
					{
						mRewardedVideoManager.onVideoEnd(AdColonyAdapter.this);
						mRewardedVideoManager.onRewardedVideoAdClosed(AdColonyAdapter.this);
					}
					
					// Re-requesting with the same listener means the next fill sets
					// mAdColonyRewardedVideo and availability again.
					AdColony.requestInterstitial(mAdapterConfig.getRVZoneId(), mAdColonyRewardedVideoListener);
				}
			};
		}

		// The reward listener is registered again before every request made from here.
		AdColony.setRewardListener(mAdColonyRewardListener);
		AdColony.requestInterstitial(mAdapterConfig.getRVZoneId(), mAdColonyRewardedVideoListener);
	}

	@Override
	public void setRewardedVideoListener(RewardedVideoManagerListener manager)
	{
		mRewardedVideoManager = manager;
	}
	
	@Override
	public void initRewardedVideo(final Activity activity, final String appKey, final String userId)
	{
		try
		{
			// Resets the helper on each init and then sets its cap from the config's max-videos
			// value.
			mRewardedVideoHelper.reset();
			mRewardedVideoHelper.setMaxVideo(mAdapterConfig.getMaxVideos());
			
			// the RV timer covers init as well as the first load, since init requests a video
			startRVTimer(mRewardedVideoManager);
			
			// When the config is invalid, the method returns before any SDK call, while the RV
			// timer started above keeps running.
			ConfigValidationResult validationRVResult = validateConfigBeforeInitAndCallAvailabilityChangedForInvalid(mAdapterConfig, mRewardedVideoManager);
			if (!validationRVResult.isValid()) {
				return;
			}

			// The RV path configures with the RV app id but passes both zone ids, so one configure
			// serves both ad types.
			final String appId 			= mAdapterConfig.getRVAppId();	
			final String isZoneId 		= mAdapterConfig.getISZoneId();
			final String rvZoneId 		= mAdapterConfig.getRVZoneId();
			
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId: " + userId + ", appID: " + appId + ", isZoneId: " + isZoneId + ", rvZoneId: " + rvZoneId + ")", 1);
			init(activity, userId, "RV", appId, isZoneId, rvZoneId);
		} catch (Exception ex)
		{
		}
	}
	
	@Override
	public void showRewardedVideo()
	{
		//Does not support API
	}

	@Override
	public void showRewardedVideo(String placementName)
	{
		try
		{
			// Stores the placement name before showing so that onReward can resolve the placement
			// later.
			mRewardedVideoHelper.setPlacementName(placementName);
			boolean shouldNotify;
			String zoneId = mAdapterConfig.getRVZoneId();
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(" + "placementName:" + placementName + " ," + "zoneId:" + zoneId + ")", 1);

			// Only a cached, unexpired ad is shown. Otherwise the helper is marked unavailable and
			// a no-ads show failure is reported.
			if (mAdColonyRewardedVideo != null && !mAdColonyRewardedVideo.isExpired())
			{
				mAdColonyRewardedVideo.show();
				// Counts the shown video in the helper, and the return value decides whether
				// availability is re-announced.
				shouldNotify = mRewardedVideoHelper.increaseCurrentVideo();
			} else
			{
				shouldNotify = mRewardedVideoHelper.setVideoAvailability(false);
				mRewardedVideoManager.onRewardedVideoShowFail(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"), AdColonyAdapter.this);
			}

			if (shouldNotify && mRewardedVideoManager != null)
			{
				mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
			}
		} catch (Exception ex)
		{
		}
	}

	@Override
	public synchronized boolean isRewardedVideoAvailable()
	{
		try
		{
			// Recomputes availability from the cached ad on every call and writes it into the
			// helper. The value returned is what the helper reports after that update, not the raw
			// check.
			boolean availability = mAdColonyRewardedVideo != null && !mAdColonyRewardedVideo.isExpired();
			mRewardedVideoHelper.setVideoAvailability(availability);
			boolean result = mRewardedVideoHelper.isVideoAvailable();
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable():" + result, 1);
			return result;
		} catch (Exception ex)
		{
		}

		return false;
	}

	@Override
	public void setInterstitialListener(InterstitialManagerListener manager)
	{
		mInterstitialManager = manager;
	}

	@Override
	public void initInterstitial(final Activity activity, final String appKey, final String userId)
	{
		try
		{
			// The IS init timer starts before validation. init cancels it on success.
			startISInitTimer(mInterstitialManager);
			ConfigValidationResult validationISResult = validateConfigBeforeInitAndCallInitFailForInvalid(mAdapterConfig, mInterstitialManager);
			if (!validationISResult.isValid()) {

				return;
			}
			
			// The IS path uses the IS app id but still passes both zone ids to configure.
			String appId = mAdapterConfig.getISAppId();	
			String isZoneId = mAdapterConfig.getISZoneId();
			String rvZoneId = mAdapterConfig.getRVZoneId();
			
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId: " + userId + ", appID: " + appId + ", isZoneId: " + isZoneId + ", rvZoneId: " + rvZoneId + ")", 1);
			init(activity, userId, "IS", appId, isZoneId, rvZoneId);
		} catch (Exception ex)
		{
		}
	}
	
	@Override
	public void loadInterstitial()
	{
		try
		{
			// A cached, unexpired ad is reported ready at once, with no new request and no load
			// timer.
			boolean isAvailable = mAdColonyInterstitial != null && !mAdColonyInterstitial.isExpired();

			if (isAvailable)
			{
				if (mInterstitialManager != null)
				{
					mInterstitialManager.onInterstitialReady(AdColonyAdapter.this);
				}
			} else
			{
				// Setting the flag before the request lets the fill callback know a load is
				// waiting for it.
				mDidCallLoad = true;
				startISLoadTimer(mInterstitialManager);
				
				if (mAdColonyInterstitialListener == null)
				{					
					mAdColonyInterstitialListener = new AdColonyInterstitialListener() 
					{
						@Override
						public void onRequestFilled(AdColonyInterstitial ad)
						{
							log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyInterstitial:onRequestFilled():", 1);
							mAdColonyInterstitial = ad;
							
							cancelISLoadTimer();
							
							// A fill that arrives with no pending load only caches the ad, and
							// nothing is reported.
							if (mInterstitialManager != null && mDidCallLoad)
							{
								mDidCallLoad = false;
								mInterstitialManager.onInterstitialReady(AdColonyAdapter.this);
							}
						}
						
						@Override
						public void onRequestNotFilled(AdColonyZone zone) 
						{
							log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyInterstitial:onRequestNotFilled():zone: " + zone.getZoneID(), 1);
							
							cancelISLoadTimer();
							// Clearing the flag means a later fill will not report ready for this
							// failed load.
							mDidCallLoad = false;

							if (mInterstitialManager != null)
							{
								mInterstitialManager.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError(getProviderName() + ", Interstitial" + ", Request Not Filled"), AdColonyAdapter.this);
							}
						}
						
						@Override
						public void onOpened(AdColonyInterstitial ad)
						{
							log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyInterstitial:onOpened():", 1);
							
							if (mInterstitialManager != null)
							{
								mInterstitialManager.onInterstitialOpen(AdColonyAdapter.this);
								// The SDK's open event is reported both as an open and as a
								// successful show.
								mInterstitialManager.onInterstitialShowSuccess(AdColonyAdapter.this);
							}
						}
						
						@Override
						public void onClosed(AdColonyInterstitial ad)
						{
							log(SupersonicTag.ADAPTER_API, getProviderName() + "mAdColonyInterstitial:onClosed():", 1);

							if (mInterstitialManager != null)
							{
								mInterstitialManager.onInterstitialClose(AdColonyAdapter.this);
								mAdColonyInterstitial = null;
							}
						}
					};
				}

				// Reached only when there is no usable cached ad, and it reuses the single
				// interstitial listener.
				AdColony.requestInterstitial(mAdapterConfig.getISZoneId(), mAdColonyInterstitialListener);
			}
		} catch (Exception ex)
		{
		}
	}

	@Override
	public void showInterstitial()
	{
		//Does not support API
	}

	@Override
	public void showInterstitial(String placementName)
	{
		try
		{
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(" + "placementName:" + placementName + ")", 1);
			if (mAdColonyInterstitial != null && !mAdColonyInterstitial.isExpired())
			{
				mAdColonyInterstitial.show();
			} else
			{
				mInterstitialManager.onInterstitialShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"), AdColonyAdapter.this);
			}
		} catch (Exception ex)
		{
		}
	}
	
	@Override
	public boolean isInterstitialReady()
	{
		try
		{
			// A pure check of the cached ad. Unlike the rewarded path, it does not update any
			// helper state.
			boolean availability = mAdColonyInterstitial != null && !mAdColonyInterstitial.isExpired();
			log(SupersonicTag.ADAPTER_API, getProviderName() + ":isInterstitialReady():" + availability, 1);
			return availability;
		} catch (Exception ex)
		{
		}

		return false;
	}
}
