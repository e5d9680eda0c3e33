/*
 * Connects the mediation layer's rewarded-video and interstitial calls to MonetizationManager, and
 * turns its session, ad-event and reward callbacks back into listener calls. Each init method
 * validates NativeXConfig, starts a timer, sets an init flag and creates a session.
 * createSessionCompleted then reports interstitial init or fetches the rewarded placement. onEvent
 * routes each AdEvent by comparing the event's placement with the configured interstitial and
 * rewarded placement names. The rewarded-video helper tracks availability, so listeners hear only
 * of the changes it reports. One shared instance holds the listeners, the current Activity and the
 * flags that tie each request to its later callback.
 */
package com.supersonic.adapters.nativex;

import android.app.Activity;

import com.nativex.common.SharedPreferenceManager;
import com.nativex.common.Version;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;
import com.supersonic.mediationsdk.utils.RewardedVideoHelper;

/**
 * Implements three NativeX listener interfaces, so one object receives ad events, session results
 * and reward redemptions for both ad types.
 */
class NativeXAdapter extends AbstractAdapter implements OnAdEventV2, SessionListener, RewardListener {

    /**
     * The adapter's own version, returned by getVersion. It is separate from CORE_SDK_VERSION,
     * which is read from the library's Version constant.
     */
    private final String 					VERSION					= "2.0.4";
    private final String                    CORE_SDK_VERSION        = Version.MONETIZATION;

    /**
     * The shared instance handed out by getInstance. release clears it, so the next getInstance
     * builds a new adapter.
     */
    private static NativeXAdapter           mInstance               = null;
    private InterstitialManagerListener     mInterstitialManager;
    private RewardedVideoManagerListener    mRewardedVideoManager;
    private RewardedVideoHelper             mRewardedVideoHelper;
    /**
     * The Activity passed to fetchAd and showReadyAd. It is replaced by initRewardedVideo, by
     * initSDK and by every onResume.
     */
    private Activity                        mActivity;
    /**
     * Set just before a rewarded-video session is requested and cleared in createSessionCompleted,
     * so one session result triggers at most one rewarded fetch per init.
     */
    private boolean                         mDidInitRV              = false;
    /**
     * Set just before an interstitial session is requested and cleared in createSessionCompleted,
     * which uses it to report init success or failure only once per init.
     */
    private boolean                         mDidInitIS              = false;
    /**
     * True from loadInterstitial until the next FETCHED or NO_AD for the interstitial placement.
     * Those two events report to the listener only while it is set, so a fetch not started by
     * loadInterstitial produces no ready or load-failed callback.
     */
    private boolean                         mDidCallLoadIS          = false;


    /**
     * Creates the adapter lazily. providerName and providerUrl are used only when no instance
     * exists, at first use or after release; any other call returns the existing instance
     * unchanged.
     */
    public static NativeXAdapter getInstance(String providerName, String providerUrl) {
        if (mInstance == null) {
            mInstance = new NativeXAdapter(providerName, providerUrl);
        }

        return mInstance;
    }

    private NativeXAdapter(String providerName, String providerUrl) {
        super(providerName, providerUrl);
        // The helper keeps availability, the video count and the placement name across calls, for
        // the lifetime of this instance.
        mRewardedVideoHelper = new RewardedVideoHelper();
    }

    // ------------- define adapter ------------- //
    @Override
    public int getMaxRVAdsPerIteration() {
        // Delegates to the NativeXConfig singleton, so the limit follows whatever settings it
        // holds at call time.
        return NativeXConfig.getConfigObj().getRVMaxAdsPerIteration();
    }

    @Override
    public int getMaxISAdsPerIteration() {
        return NativeXConfig.getConfigObj().getISMaxAdsPerIteration();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        return CORE_SDK_VERSION;
    }

    @Override
    public void release(Activity activity){
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":release()", 1);
        //reset params
        mRewardedVideoManager = null;
        // Clearing the shared reference makes the next getInstance construct a fresh adapter.
        mInstance = null;
    }

    @Override
    public void onResume(Activity activity) {
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":onResume()", 1);
        // Later show and fetch calls use the Activity that was most recently resumed.
        mActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":onPause()", 1);
    }

    @Override
    public void setAge(int age) {
    }

    @Override
    public void setGender(String gender) {
    }

    @Override
    public void setMediationSegment(String segment) {
    }
    // --------------------------------------------- //

    //------------ Rewarded Video API ------------ //

    @Override
    public void setRewardedVideoListener(RewardedVideoManagerListener manager) {
        mRewardedVideoManager = manager;
    }

    @Override
    public synchronized void initRewardedVideo(Activity activity, String appKey, String userId) {
        // Resets the helper first, so a re-init does not carry over availability or the video
        // count, even when validation fails below.
        mRewardedVideoHelper.reset();

        mActivity = activity;
        // Invalid settings end init here. The rewarded listener is passed to the validator, so
        // reporting that case is left to it.
        ConfigValidationResult validationResult = validateConfigBeforeInitAndCallAvailabilityChangedForInvalid(NativeXConfig.getConfigObj(), mRewardedVideoManager);
        if (!validationResult.isValid()) {
            return;
        }

        // Cancelled in onEvent on the first FETCHED, ALREADY_FETCHED or NO_AD for the RV placement.
        startRVTimer(mRewardedVideoManager);
        // Gives the configured video maximum to the helper before any show. showRewardedVideo
        // later advances the helper's count with increaseCurrentVideo.
        mRewardedVideoHelper.setMaxVideo(NativeXConfig.getConfigObj().getMaxVideos());
        String app_id = NativeXConfig.getConfigObj().getRVAppId();

        // Set before initSDK, so the flag is already in place whenever createSessionCompleted runs
        // and checks it.
        mDidInitRV = true;
        initSDK(activity, app_id, userId);

        // Registers for reward redemptions, which arrive in onRedeem.
        MonetizationManager.setRewardListener(this);
    }

    @Override
    public void showRewardedVideo() {
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        // Asks the SDK on every call and pushes the answer into the helper, so the return value is
        // the helper's state after that update.
        boolean nativeXStatus = MonetizationManager.isAdReady(NativeXConfig.getConfigObj().getRVPlacementName());
        mRewardedVideoHelper.setVideoAvailability(nativeXStatus);

        boolean result = mRewardedVideoHelper.isVideoAvailable();
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":isRewardedVideoAvailable(): " + result, 1);
        return result;
    }

    @Override
    public void showRewardedVideo(String placementName) {
        // Stored so that onRedeem can look up the Placement for this show when the reward arrives.
        mRewardedVideoHelper.setPlacementName(placementName);
        log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName() + ":showRewardedVideo(placement:" + placementName + ")", 1);
        boolean shouldNotify;
        // The mediation placementName is only recorded. The ad shown is always the configured
        // rewarded placement.
        String placement = NativeXConfig.getConfigObj().getRVPlacementName();
        if (MonetizationManager.isAdReady(placement)) {
            MonetizationManager.showReadyAd(mActivity, placement, this);
            // After a show, the helper's count advances. A true result means availability changed,
            // which triggers the notification below.
            shouldNotify = mRewardedVideoHelper.increaseCurrentVideo();
        } else {
            // With no ready ad, availability is set to false and the show failure is reported. The
            // availability change is reported below only if the helper says the value changed.
            shouldNotify = mRewardedVideoHelper.setVideoAvailability(false);
            if (mRewardedVideoManager != null)
                mRewardedVideoManager.onRewardedVideoShowFail(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"), this);
        }

        if (shouldNotify && mRewardedVideoManager != null)
            mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
    }

        // ----------------------------------------------- //

    // ----------- NativeX Delegate Implementation ----------------- //

    @Override
    public void onEvent(AdEvent adEvent, AdInfo adInfo, String message) {

        // Every event is logged first and then dispatched by type. Events for any placement other
        // than the two configured ones are only logged.
        SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL, ":adEvent(" + message + ")", 1);
        switch (adEvent) {
            // Like FETCHED, this cancels the pending load timer. Unlike FETCHED, it reports the
            // interstitial as ready without checking mDidCallLoadIS.
            case ALREADY_FETCHED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "ALREADY_FETCHED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    cancelISLoadTimer();
                    if (mInterstitialManager != null) {
                        mInterstitialManager.onInterstitialReady(NativeXAdapter.this);
                    }

                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    // Ends the timer started in initRewardedVideo. Availability becomes true, and
                    // the listener hears of it only when the helper reports a change.
                    cancelRVTimer();
                    boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(true);
                    if (shouldNotify && mRewardedVideoManager != null) {
                        mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
                    }
                }
                break;
            // ALREADY_SHOWN, BEFORE_DISPLAY, IMPRESSION_CONFIRMED and DOWNLOADING are only logged;
            // no listener is told.
            case ALREADY_SHOWN:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "ALREADY_SHOWN ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);

                break;
            case BEFORE_DISPLAY:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "BEFORE_DISPLAY ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);

                break;
            // Closing either placement maps to that placement's close callback.
            case DISMISSED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "DISMISSED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    if (mInterstitialManager != null) {
                        mInterstitialManager.onInterstitialClose(NativeXAdapter.this);
                    }
                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    if (mRewardedVideoManager != null) {
                        mRewardedVideoManager.onRewardedVideoAdClosed(NativeXAdapter.this);
                    }
                }
                break;
            case IMPRESSION_CONFIRMED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "IMPRESSION_CONFIRMED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);

                break;
            // For interstitials, a display is reported as open plus show success. For rewarded
            // video, it is reported as opened plus video start.
            case DISPLAYED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL, "DISPLAYED ; placement: " + adInfo.getPlacement() + " ; message: " +
                        message, 1);
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    if (mInterstitialManager != null) {
                        mInterstitialManager.onInterstitialOpen(NativeXAdapter.this);
                        mInterstitialManager.onInterstitialShowSuccess(NativeXAdapter.this);
                    }
                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    if (mRewardedVideoManager != null) {
                        mRewardedVideoManager.onRewardedVideoAdOpened(NativeXAdapter.this);
                        mRewardedVideoManager.onVideoStart(NativeXAdapter.this);
                    }
                }
                break;
            case DOWNLOADING:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "DOWNLOADING ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);

                break;
            case ERROR:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "ERROR ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // The interstitial listener receives this error as a show failure. For rewarded
                // video the error is not passed on; the listener only hears that the ad closed.
                SupersonicError sse = ErrorBuilder.buildGenericError("Error - An error has occurred and the ad is going to be closed. " + message);
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    if (mInterstitialManager != null) {
                        mInterstitialManager.onInterstitialShowFailed(sse, NativeXAdapter.this);
                    }
                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    if (mRewardedVideoManager != null) {
                        mRewardedVideoManager.onRewardedVideoAdClosed(NativeXAdapter.this);
                    }
                }
                break;
            case EXPIRED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "EXPIRED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // An expired rewarded ad triggers a new fetch, whose result returns as another
                // FETCHED or NO_AD event. An expired interstitial is only logged.
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    MonetizationManager.fetchAd(mActivity, NativeXConfig.getConfigObj().getRVPlacementName(), this);
                }
                break;
            case FETCHED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL, "FETCHED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // The load timer is always cancelled. onInterstitialReady fires once per
                // loadInterstitial, because the flag is cleared here before the callback.
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    cancelISLoadTimer();
                    if (mDidCallLoadIS) {
                        mDidCallLoadIS = false;
                        if (mInterstitialManager != null)
                            mInterstitialManager.onInterstitialReady(NativeXAdapter.this);
                    }
                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    cancelRVTimer();
                    boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(true);
                    if (shouldNotify && mRewardedVideoManager != null) {
                        mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
                    }
                }
                break;
            case NO_AD:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "NO_AD ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // Mirrors FETCHED. The interstitial load failure is reported once per
                // loadInterstitial, and the rewarded side sets availability to false.
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    cancelISLoadTimer();
                    if (mDidCallLoadIS) {
                        mDidCallLoadIS = false;
                        if (mInterstitialManager != null) {
                            SupersonicError noAdError = ErrorBuilder.buildLoadFailedError("NO_AD: " + message);
                            mInterstitialManager.onInterstitialLoadFailed(noAdError, NativeXAdapter.this);
                        }
                    }
                } else if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName())) {
                    cancelRVTimer();
                    boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(false);
                    if (shouldNotify && mRewardedVideoManager != null) {
                        mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
                    }
                }
                break;
            case USER_NAVIGATES_OUT_OF_APP:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "USER_NAVIGATES_OUT_OF_APP ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // Leaving the app counts as a click only for interstitials. For the rewarded
                // placement it is only logged.
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getISPlacementName())) {
                    if (mInterstitialManager != null) {
                        mInterstitialManager.onInterstitialClick(NativeXAdapter.this);
                    }
                }
                break;
            case VIDEO_COMPLETED:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "VIDEO_COMPLETED ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                // Only a completed video on the RV placement reaches the RV listener.
                if (adInfo.getPlacement().equals(NativeXConfig.getConfigObj().getRVPlacementName()) && mRewardedVideoManager != null) {
                    mRewardedVideoManager.onVideoEnd(NativeXAdapter.this);
                }
                break;
            default:
                SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL,
                        "DEFAULT ; placement: " + adInfo.getPlacement() + " ; message: " + message, 1);
                break;
        }
    }

    @Override
    public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String message) {
        SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL, "createSessionCompleted", 1);
        // One session callback can serve both ad types: each set flag is cleared and handled in
        // turn, interstitial first. For example, if both flags are set when a successful callback
        // arrives, it reports interstitial init success and also starts the rewarded fetch.
        if (mDidInitIS) {
            mDidInitIS = false;
            cancelISInitTimer();
            if (success) {
                if (mInterstitialManager != null)
                    mInterstitialManager.onInterstitialInitSuccess(NativeXAdapter.this);
            } else {
                if (mInterstitialManager != null) {
                    SupersonicError sse = ErrorBuilder.buildInitFailedError("Establishing a session with NativeX servers failed", "Interstitial");
                    mInterstitialManager.onInterstitialInitFailed(sse, NativeXAdapter.this);
                }
            }
        }
        if (mDidInitRV) {
            mDidInitRV = false;
            if (success) {
                // Session success only starts the rewarded fetch. Availability is reported later,
                // from the FETCHED, ALREADY_FETCHED or NO_AD event.
                MonetizationManager.fetchAd(mActivity, NativeXConfig.getConfigObj().getRVPlacementName(), this);
            } else {
                // A failed session marks rewarded video unavailable, and the listener is told only
                // if that changes the helper's value.
                boolean shouldNotify = mRewardedVideoHelper.setVideoAvailability(false);
                if (shouldNotify && mRewardedVideoManager != null) {
                    mRewardedVideoManager.onVideoAvailabilityChanged(mRewardedVideoHelper.isVideoAvailable(), this);
                }
            }
        }
    }

    @Override
    public void onRedeem(RedeemRewardData redeemRewardData) {
        SupersonicLoggerManager.getLogger().log(SupersonicLogger.SupersonicTag.INTERNAL, getProviderName() + ": onRedeem", 1);
        // The decision is made inside the try, so a failure while reading the rewards is only
        // logged and no reward is granted.
        boolean shouldInvokeListener = false;
        try {
            // A reward is granted only when there is at least one reward entry and a rewarded
            // listener is set.
            if (redeemRewardData.getRewards().length > 0) {
                if (mRewardedVideoManager != null)
                    shouldInvokeListener = true;
            }
        }catch (Throwable e){
            SupersonicLoggerManager.getLogger().logException(SupersonicLogger.SupersonicTag.ADAPTER_CALLBACK, getProviderName() +
                    ":onRedeem(RedeemRewardData redeemRewardData)", e);
        }

        if (shouldInvokeListener){
            // Looks up the placement recorded by the last showRewardedVideo. mRewardedVideoConfig
            // is inherited from AbstractAdapter.
            Placement currentPlacement = mRewardedVideoConfig.getRewardedVideoPlacement(mRewardedVideoHelper.getPlacementName());
            mRewardedVideoManager.onRewardedVideoAdRewarded(currentPlacement, this);
        }
    }
    // ----------------------------------------------- //

    //----------------- Interstitial API ----------------- //

    @Override
    public void setInterstitialListener(InterstitialManagerListener manager) {
        mInterstitialManager = manager;
    }

    @Override
    public synchronized void initInterstitial(Activity activity, String appKey, String userId) {
        ConfigValidationResult validationResult = validateConfigBeforeInitAndCallInitFailForInvalid(NativeXConfig.getConfigObj(), mInterstitialManager);
        if (!validationResult.isValid()) {
            return;
        }

        // The init timer is cancelled in createSessionCompleted once the session result arrives.
        startISInitTimer(mInterstitialManager);

        String app_id = NativeXConfig.getConfigObj().getISAppId();

        // Set before initSDK, so createSessionCompleted sees it and reports the interstitial init
        // result.
        mDidInitIS = true;
        initSDK(activity, app_id, userId);
    }

    @Override
    public void loadInterstitial() {
        // Sets the flag, then starts the timer, then fetches, so a FETCHED or NO_AD from this
        // fetch finds the flag already set.
        mDidCallLoadIS = true;
        startISLoadTimer(mInterstitialManager);
        MonetizationManager.fetchAd(mActivity, NativeXConfig.getConfigObj().getISPlacementName(), this);
    }

    @Override
    public void showInterstitial() {
    }

    @Override
    public void showInterstitial(String placementName) {
        // The passed placementName is not used; the configured interstitial placement is always
        // shown.
        String placement = NativeXConfig.getConfigObj().getISPlacementName();
        if (MonetizationManager.isAdReady(placement)) {
            MonetizationManager.showReadyAd(mActivity, placement, this);
        } else {
            if (mInterstitialManager != null) {
                SupersonicError sse = ErrorBuilder.buildNoAdsToShowError("Interstitial");
                mInterstitialManager.onInterstitialShowFailed(sse, NativeXAdapter.this);
            }
        }
    }

    @Override
    public boolean isInterstitialReady() {
        String placement = NativeXConfig.getConfigObj().getISPlacementName();
        // Answers straight from the SDK, with no local state involved.
        return MonetizationManager.isAdReady(placement);
    }

    //--------------------------------------------------- //

    //----------------- private methods ------------------ //

    private void initSDK(Activity activity, String appId, String userId) {
        // Overwrites mActivity, so fetches started from session callbacks use the Activity given
        // at init.
        mActivity = activity;
        SharedPreferenceManager.setBuildType("supersonic");
        // Creates the session with the application context, and passes this adapter so the result
        // arrives in createSessionCompleted.
        MonetizationManager.createSession(activity.getApplicationContext(), appId, userId, this);
    }
}
