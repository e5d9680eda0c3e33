/*
 * Bridges the AdColony SDK into the mediation layer as one shared instance that serves both
 * rewarded video and interstitial ads. Both initRewardedVideo and initInterstitial start a
 * timeout, validate the AdColonyConfig values and then hand off to init. On the first call, init
 * configures the SDK on the UI thread and registers this object as its availability and reward
 * listener. AdColony then reports back through the callbacks at the end, which route each event by
 * comparing its zone id first with the rewarded video zone and then with the interstitial zone.
 * Rewarded video availability, the session cap and the placement name live in the
 * RewardedVideoHelper, while mDidCallLoad ties a pending loadInterstitial to the next availability
 * change of the interstitial zone.
 */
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
import com.jirbo.adcolony.AdColonyVideoAd;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.ProviderSettings;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.RewardedVideoHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter that validates the integration with the AdColony SDK. This class is an abstraction layer
 * for adding the AdColony SDK to the Supersonic Mediation platform.
 * This Adapter implements both RewardedVideo and Interstitial Listeners
 */

class AdColonyAdapter extends AbstractAdapter implements AdColonyAdListener, AdColonyAdAvailabilityListener, AdColonyV4VCListener {
    // private data members

    // Rewarded video manager
    private RewardedVideoManagerListener mRewardedVideoManager;
    // Interstitial manager
    private InterstitialManagerListener mInterstitialManager;
    // Rewarded video helper
    private RewardedVideoHelper mRewardedVideoHelper;
    // For IS, we use a helper flag to know if load was called
    private boolean mDidCallLoad = false;
    //for getInstance()
    private static AdColonyAdapter mInstance = null;
    // Consts
    private final String VERSION = "2.0.1";
    private final String CORE_SDK_VERSION = "2.3.2";
    /**
     * Guards the one-time SDK setup in init: the first init call, from either ad type, configures
     * AdColony, and every later call skips straight to reporting init success.
     */
    private Boolean mAlreadyInitiated = false;


    // c'tor - private to make sure it is being used only as singleton being called from getInstance()
    private AdColonyAdapter(String providerName, String providerUrl) {
        super(providerName, providerUrl); //name of the adapter
        // The helper is created once per adapter, and the adapter exists once, so its
        // availability, counter, cap and placement name are shared across every rewarded video
        // init and show.
        mRewardedVideoHelper = new RewardedVideoHelper();
    }

    // Singleton accessor
    static public AdColonyAdapter getInstance(String providerName, String providerUrl) {
        // The check is not synchronized; once an instance exists, later calls get it back and
        // their providerName and providerUrl are ignored.
        if (mInstance == null) {
            mInstance = new AdColonyAdapter(providerName, providerUrl);
        }
        return mInstance;
    }

    /**
     * Both per-iteration limits are read from the config singleton on each call and are not cached
     * here, so a config change is seen on the next call.
     */
    public int getMaxRVAdsPerIteration() {
        return AdColonyConfig.getConfigObj().getMaxRVAdsPerIteration();
    }

    public int getMaxISAdsPerIteration() {
        return AdColonyConfig.getConfigObj().getMaxISAdsPerIteration();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        return CORE_SDK_VERSION;
    }


    /**
     * Read in the configuration values from the AdapterConfig Object and initialize config flags from server config.
     */
    private void setAdapterConfigurations() {
        try {
            // Reads the provider settings from the config singleton, so those settings must be
            // filled before init runs; a missing settings object ends up in the catch below.
            ProviderSettings providerSettings = AdColonyConfig.getConfigObj().getProviderSettings();
            // Handle RV settings
            JSONObject jsonRVSettings = providerSettings.getRewardedVideoSettings();
            // Only keys present in the JSON are applied, and has() checks presence only, so a key
            // present with an empty value is still passed to AdColony.
            if (jsonRVSettings.has("deviceId")) {
                log(SupersonicTag.ADAPTER_API, getProviderName() + ":setRVDeviceID(" + AdColonyConfig.getConfigObj().getRVDeviceId() + ")", 1);
                AdColony.setDeviceID(AdColonyConfig.getConfigObj().getRVDeviceId());
            }
            if (jsonRVSettings.has("customId")) {
                log(SupersonicTag.ADAPTER_API, getProviderName() + ":setRVCustomID(" + AdColonyConfig.getConfigObj().getRVCustomId() + ")", 1);
                AdColony.setCustomID(AdColonyConfig.getConfigObj().getRVCustomId());
            }            // Handle IS settings
            JSONObject jsonISSettings = providerSettings.getInterstitialSettings();
            // The interstitial block runs after the rewarded video block and calls the same global
            // AdColony setters. When both settings carry deviceId or customId, the interstitial
            // value is the one the SDK keeps.
            if (jsonISSettings.has("deviceId")) {
                log(SupersonicTag.ADAPTER_API, getProviderName() + ":setISDeviceID(" + AdColonyConfig.getConfigObj().getISDeviceId() + ")", 1);
                AdColony.setDeviceID(AdColonyConfig.getConfigObj().getISDeviceId());
            }
            if (jsonISSettings.has("customId")) {
                log(SupersonicTag.ADAPTER_API, getProviderName() + ":setISCustomID(" + AdColonyConfig.getConfigObj().getISCustomId() + ")", 1);
                AdColony.setCustomID(AdColonyConfig.getConfigObj().getISCustomId());
            }
        } catch (Throwable t) {
            // Any failure while applying the optional ids is logged and swallowed, so init still
            // goes on to configure the SDK.
            SupersonicLoggerManager.getLogger().logException(SupersonicLogger.SupersonicTag.NATIVE, getProviderName() + ":setAdapterConfigurations()", t);
        }
    }

    @Override
    public void release(Activity activity) {
        // Only logs; the SDK configuration and the listeners registered in init stay in place.
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":release()", 1);
    }

    @Override
    public void onResume(final Activity activity) {
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
        // Resume and pause are posted to the UI thread, in line with init, which drives AdColony
        // only from there.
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

    /*
    *Unsupported
    */
    @Override
    public void setAge(int age) {
    }

    /*
    *Unsupported
    */
    @Override
    public void setGender(String gender) {

    }

    /*
    *Unsupported
    */
    @Override
    public void setMediationSegment(String segment) {

    }

    /*
    Handles the init of the AdColony SDK for both Interstitial and RewardedVideo
     */
    private synchronized void init(final Activity activity, final String userId, final String type, final String appId, final String clientOptions, final String isZoneId, final String rvZoneId) {
        // init returns before the SDK is configured; the success callbacks below fire later, from
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (mAlreadyInitiated) {
                    if (!mAlreadyInitiated) {
                        // Runs before configure so the config's device and custom ids are set
                        // first; the setCustomID(userId) that follows then replaces any customId
                        // taken from the config.
                        setAdapterConfigurations();
                        /*
                        AdColony init -
                         NOTE: ALWAYS activate Adcolony from UI thread.
                       */
                        AdColony.setCustomID(userId);
                        // Both zone ids go to configure whichever ad type calls first, so one
                        // setup serves both types. The appId and clientOptions, however, come from
                        // the type that initialized first.
                        AdColony.configure(activity, clientOptions, appId, isZoneId, rvZoneId);
                        // add the callback for rewards
                        AdColony.addV4VCListener(AdColonyAdapter.this);
                        // Registering the listeners inside the guard means each is added once,
                        // even when both ad types call init.
                        AdColony.addAdAvailabilityListener(AdColonyAdapter.this);
                        mAlreadyInitiated = true;
                    }

                    // Success is reported to the manager of the calling type even when the SDK was
                    // already configured by the other type; for interstitials the init timeout is
                    // cancelled first.
                    if (type.equals("IS")) {
                        // Cancel the init timeout
                        cancelISInitTimer();
                        if (mInterstitialManager != null) {
                            mInterstitialManager.onInterstitialInitSuccess(AdColonyAdapter.this);
                        }
                    } else if (type.equals("RV")) {
                        if (mRewardedVideoManager != null) {
                            mRewardedVideoManager.onRewardedVideoInitSuccess(AdColonyAdapter.this);
                        }

                        // Checks the zone right away so that an already active zone is reported
                        // without waiting for an availability callback. Only an active status is
                        // pushed into the helper here. The rewarded video timer is not cancelled
                        // on this path; that happens only in onAdColonyAdAvailabilityChange for
                        // the rewarded video zone.
                        String status = AdColony.statusForZone(AdColonyConfig.getConfigObj().getRVZoneId());
                        if ("active".equals(status)) {
                            mRewardedVideoHelper.setVideoAvailability(true);
                            if (mRewardedVideoManager != null) {
                                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
                            }
                        }
                    }
                }
            }
        });

    }


// --------------------- Rewarded Video API ---------------------

    /*
     Sets the rewarded video manager listener
     */
    @Override
    public void setRewardedVideoListener(RewardedVideoManagerListener manager) {
        this.mRewardedVideoManager = manager;
    }

    /*
    Called before showing a Rewarded Video, validates the config and inits the AdColony SDK
     */
    @Override
    public void initRewardedVideo(final Activity activity, String appKey, final String userId) {
        // reset video counter to 0
        mRewardedVideoHelper.reset();
        // cap mechanism
        mRewardedVideoHelper.setMaxVideo(AdColonyConfig.getConfigObj().getMaxVideos());

        // Start the init timer and validate the config
        startRVTimer(mRewardedVideoManager);
        // When validation fails, the method returns without calling init, and the timer started
        // just above is left running.
        ConfigValidationResult validationRVResult = validateConfigBeforeInitAndCallInitFailForInvalid(AdColonyConfig.getConfigObj(), mRewardedVideoManager);
        if (!validationRVResult.isValid())
            return;

        // Client options and app id come from the rewarded video settings, but the interstitial
        // zone id is passed as well so the single configure call also covers interstitials.
        String clientOptions = AdColonyConfig.getConfigObj().getRVClientOptions();
        String appId = AdColonyConfig.getConfigObj().getRVAppId();
        String isZoneId = AdColonyConfig.getConfigObj().getISZoneId();
        String rvZoneId = AdColonyConfig.getConfigObj().getRVZoneId();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId: " + userId + ", appID: " + appId + ", clientOptions: " + clientOptions + ", isZoneId: " + isZoneId + ", rvZoneId: " + rvZoneId +")", 1);
        init(activity, userId, "RV", appId, clientOptions, isZoneId, rvZoneId);
    }

    /**
     * The overload without a placement does nothing; showing happens only through
     * showRewardedVideo(String).
     */
    @Override
    public void showRewardedVideo() {
    }


    @Override
    public void showRewardedVideo(String placementName) {
        // The placement name is stored before showing so that onAdColonyV4VCReward can later
        // resolve the placement to reward.
        mRewardedVideoHelper.setPlacementName(placementName);
        // Get the zone id
        String zoneId = AdColonyConfig.getConfigObj().getRVZoneId();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(placementName:" + placementName + " ," + "zoneId:" + zoneId + ")", 1);
        // Try to show the video
        AdColonyV4VCAd ad = getAdColonyAd();
        boolean availabilityChanged = false;
        // The ad is shown only when AdColony reports it ready; otherwise the cached availability
        // is forced to false and a no-ads show failure is reported instead.
        if (ad != null && ad.isReady()) {
            // The zone id key is passed to validateOptionalKeys before the show; its outcome is
            // not checked here and the show goes ahead regardless.
            ArrayList<String> validateBeforeShow = new ArrayList<String>();
            validateBeforeShow.add(AdColonyConfig.ZONE_ID);
            AdColonyConfig.getConfigObj().validateOptionalKeys(validateBeforeShow);
            ad.show();
            // Too many videos shown - do not allow any more until reset
            availabilityChanged = mRewardedVideoHelper.increaseCurrentVideo();
        } else {
            availabilityChanged = mRewardedVideoHelper.setVideoAvailability(false);
            mRewardedVideoManager.onRewardedVideoShowFail(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"), AdColonyAdapter.this);
        }
        // The manager is told only when the helper reports that availability actually changed, so
        // repeating a show attempt in the same state sends no duplicate notification.
        if (availabilityChanged && mRewardedVideoManager != null)
            mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);

    }


    @Override
    public synchronized boolean isRewardedVideoAvailable() {
        // Availability is polled from AdColony on every call rather than taken from the cache. The
        // result is written into the helper and read back, so the returned value is the helper's
        // view after the update, not the raw zone status.
        String status = AdColony.statusForZone(AdColonyConfig.getConfigObj().getRVZoneId());
        boolean availability = "active".equals(status);
        mRewardedVideoHelper.setVideoAvailability(availability);
        boolean retVal = mRewardedVideoHelper.isVideoAvailable();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable():" + retVal, 1);
        return retVal;
    }

    // Get the AdColony ad for rewarded videos
    private AdColonyV4VCAd getAdColonyAd() {
        AdColonyV4VCAd retVal;
        // Without a configured zone id, fall back to the default zone
        if (TextUtils.isEmpty(AdColonyConfig.getConfigObj().getRVZoneId()))
            retVal = new AdColonyV4VCAd().withListener(AdColonyAdapter.this);
        else
            retVal = new AdColonyV4VCAd(AdColonyConfig.getConfigObj().getRVZoneId()).withListener(AdColonyAdapter.this);
        // Returns a fresh, unshown ad object; callers still check isReady before showing it.
        return retVal;
    }

// ---------------------- Interstitial API   ------------------

    @Override
    public void setInterstitialListener(InterstitialManagerListener manager) {
        this.mInterstitialManager = manager;
    }

    /*
    Called before loading and showing an interstitial, only inits the Adapter
     */
    @Override
    public void initInterstitial(final Activity activity, String appKey, final String userId) {

        //timer will trigger callback with timeout if no callback is received from provider
        startISInitTimer(mInterstitialManager);
        // validate the config
        ConfigValidationResult validationISResult = validateConfigBeforeInitAndCallInitFailForInvalid(AdColonyConfig.getConfigObj(), mInterstitialManager);
        // Same pattern as rewarded video: on an invalid config the method returns before init, and
        // the interstitial init timer started above keeps running.
        if (!validationISResult.isValid())
            return;

        // These interstitial app id and client options reach AdColony only if this is the first
        // init; if rewarded video initialized first, configure has already run with its values.
        String clientOptions = AdColonyConfig.getConfigObj().getISClientOptions();
        String appId = AdColonyConfig.getConfigObj().getISAppId();
        String isZoneId = AdColonyConfig.getConfigObj().getISZoneId();
        String rvZoneId = AdColonyConfig.getConfigObj().getRVZoneId();
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":init(userId: " + userId + ", appID: " + appId + ", clientOptions: " + clientOptions + ", isZoneId: " + isZoneId + ", rvZoneId: " + rvZoneId +")", 1);

        init(activity, userId, "IS", appId, clientOptions, isZoneId, rvZoneId);
    }

    /*
    If the zone is already active trigger onInterstitialReady, otherwise wait for the availability callback
     */
    @Override
    public void loadInterstitial() {

        // An active zone is reported as ready at once, with no timer. Otherwise the flag and load
        // timer are set, and the ready or load-failed answer comes from
        // onAdColonyAdAvailabilityChange for the interstitial zone.
        String status = AdColony.statusForZone(AdColonyConfig.getConfigObj().getISZoneId());
        if (status.equals("active")) {
            if (mInterstitialManager != null)
                mInterstitialManager.onInterstitialReady(this);
        } else {
            // The flag must be set here, because the availability callback ignores interstitial
            // zone changes while it is false.
            mDidCallLoad = true;
            startISLoadTimer(mInterstitialManager);
        }
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void showInterstitial(String placementName) {
        // Get the zone id
        String zoneId = AdColonyConfig.getConfigObj().getISZoneId();
        // Readiness is not checked before the show; the outcome arrives through
        // onAdColonyAdStarted (open and show success) and onAdColonyAdAttemptFinished (close or
        // show failure).
        log(SupersonicTag.ADAPTER_API, getProviderName() + ":showInterstitial(placementName:" + placementName + " ," + "zoneId:" + zoneId + ")", 1);
        // Get the Ad object
        AdColonyVideoAd ad = new AdColonyVideoAd(zoneId).withListener(AdColonyAdapter.this);
        // Show the ad
        ad.show();
    }

    @Override
    public boolean isInterstitialReady() {
        // Readiness is read live from the SDK for the interstitial zone, with no cached state.
        return "active".equals(AdColony.statusForZone(AdColonyConfig.getConfigObj().getISZoneId()));
    }


//  -------------------- AdColony Callbacks --------------------

    /*
    Adcolony's unified listener callback, invoked on Show state Success,Canceled or Failed - it will provide us with the feedback on which state of the process
    needs to be catched
     */
    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
        if (ad != null) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdColonyAdAttemptFinished ; zone id: " + ad.getZoneID(), 1);

            // The rewarded video zone is compared first. For example, if both zones were
            // configured as the same id, every finished attempt would go to the rewarded video
            // branch and the interstitial manager would hear nothing.
            if (AdColonyConfig.getConfigObj().getRVZoneId().equals(ad.getZoneID())) {
                if (mRewardedVideoManager != null) {
                    // Outcomes are checked in order shown, canceled, noFill, notShown, skipped,
                    // and only the first match acts. A shown ad sends onVideoEnd before
                    // onRewardedVideoAdClosed, while a canceled one sends only the close.
                    if (ad.shown()) {
                        mRewardedVideoManager.onVideoEnd(AdColonyAdapter.this);
                        mRewardedVideoManager.onRewardedVideoAdClosed(AdColonyAdapter.this);
                    } else if (ad.canceled()) {
                        mRewardedVideoManager.onRewardedVideoAdClosed(AdColonyAdapter.this);
                    } else if ( ad.noFill() ) {
                        // Not ready
                        boolean availabilityChanged = mRewardedVideoHelper.setVideoAvailability(false);
                        if (availabilityChanged && (mRewardedVideoManager != null))
                            mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
                    } else if (ad.notShown()) {
                        // For rewarded video, notShown and skipped outcomes are only logged, and
                        // the manager is not notified.
                        SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, ":onAdColonyAdAttemptFinished(notShown);", 1);
                    } else if (ad.skipped()) {
                        SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, ":onAdColonyAdAttemptFinished(skipped);", 1);
                    }
                }
            } else if (AdColonyConfig.getConfigObj().getISZoneId().equals(ad.getZoneID())) {
                if (mInterstitialManager != null) {
                    if (ad.shown()) {
                        // For interstitials, shown and canceled both end as a close, while noFill
                        // and notShown both end as a show failure, each with its own error.
                        mInterstitialManager.onInterstitialClose(this);
                    } else if (ad.canceled()) {
                        mInterstitialManager.onInterstitialClose(this);
                    } else if ( ad.noFill() ) {
                        mInterstitialManager.onInterstitialShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"), AdColonyAdapter.this);
                    } else if (ad.notShown()) {
                        mInterstitialManager.onInterstitialShowFailed(ErrorBuilder.buildShowFailedError("Interstitial","Not shown"), AdColonyAdapter.this);
                    } else if (ad.skipped()) {
                        SupersonicLoggerManager.getLogger().log(SupersonicTag.ADAPTER_API, ":onAdColonyAdAttemptFinished(skipped);", 1);
                    }
                }
            }
        }
    }

    /*
     Adcolony's unified listener for started
      */
    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {

        if (ad != null) {
            SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdColonyAdStarted ; zone id: " + ad.getZoneID(), 1);

            // Uses the same zone order as the finish callback. A start sends the open event before
            // the start event for rewarded video, and the open event before show success for
            // interstitials.
            if (AdColonyConfig.getConfigObj().getRVZoneId().equals(ad.getZoneID())) {
                if (mRewardedVideoManager != null) {
                    mRewardedVideoManager.onRewardedVideoAdOpened(AdColonyAdapter.this);
                    mRewardedVideoManager.onVideoStart(AdColonyAdapter.this);
                }
            } else if (AdColonyConfig.getConfigObj().getISZoneId().equals(ad.getZoneID())) {
                if (mInterstitialManager != null) {
                    mInterstitialManager.onInterstitialOpen(this);
                    mInterstitialManager.onInterstitialShowSuccess(this);
                }
            }
        }
    }
    /*
      Callback that fires when the AdColony Ad Availability changes
    */
    @Override
    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdColonyAdAvailabilityChange ; available: " + available  + " ; zone id: " + zone_id, 1);
        // Retrieve if video available based on zone id
        if (AdColonyConfig.getConfigObj().getRVZoneId().equals(zone_id)) {
            // The rewarded video timer is cancelled on any availability change for its zone,
            // whether the zone became available or not.
            cancelRVTimer();
            // Cache the result in the RV helper
            boolean availabilityChanged = mRewardedVideoHelper.setVideoAvailability(available);
            if (availabilityChanged && (mRewardedVideoManager != null))
                mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), AdColonyAdapter.this);
        } else if (AdColonyConfig.getConfigObj().getISZoneId().equals(zone_id)) {
            // The flag is cleared before reporting, so one loadInterstitial gets at most one
            // answer from this path. Changes that arrive while no load is pending are ignored.
            if (mDidCallLoad) {
                mDidCallLoad = false;

                // The load timer is cancelled before answering, so the timeout path is not also
                // taken after a ready or load-failed result is delivered.
                cancelISLoadTimer();
                if (mInterstitialManager != null) {
                    if (available)
                        mInterstitialManager.onInterstitialReady(this);
                    else
                        mInterstitialManager.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError("No ads available"), AdColonyAdapter.this);
                }
            }
        }
    }
    /*
      Adcolony's reward callback
       */
    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        SupersonicLoggerManager.getLogger().log(SupersonicTag.INTERNAL, "onAdColonyV4VCReward", 1);

        boolean success = false;
        try {
            // A reward counts only when AdColony marks it successful and a rewarded video manager
            // is set; an exception while checking is logged and treated as no reward.
            if (reward.success() &&  mRewardedVideoManager != null) {
                success = true;
            }
        } catch (Throwable t) {
            SupersonicLoggerManager.getLogger().logException(SupersonicLogger.SupersonicTag.ADAPTER_CALLBACK, getProviderName() + ":onAdColonyV4VCReward()", t);
        }
        if (success){
            // The placement is resolved by the name stored in the last showRewardedVideo(String)
            // call, so the reward goes to the placement of the most recent show.
            Placement currentPlacement = mRewardedVideoConfig.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());
            mRewardedVideoManager.onRewardedVideoAdRewarded(currentPlacement, AdColonyAdapter.this);
        }
    }
}
