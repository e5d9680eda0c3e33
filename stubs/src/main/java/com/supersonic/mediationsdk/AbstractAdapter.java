// Replacement of part of the host mediation SDK: the base class that the host loads adapters as.
package com.supersonic.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger.SupersonicTag;
import com.supersonic.mediationsdk.logger.SupersonicLoggerManager;
import com.supersonic.mediationsdk.model.RewardedVideoConfigurations;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoAdapterApi;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;
import com.supersonic.mediationsdk.utils.ErrorBuilder;

public abstract class AbstractAdapter implements RewardedVideoAdapterApi {

    /**
     * How long an init or load may wait for the ad network before the host reports a time-out.
     */
    public static final long TIMEOUT_MILLIS = 30 * 1000;

    private final String mProviderName;
    private final Handler mTimerHandler = new Handler(Looper.getMainLooper());
    private Runnable mRVTimer, mISInitTimer, mISLoadTimer;
    private boolean mRVInitStatus;

    /**
     * The rewarded video placements that the host hands in.
     */
    protected RewardedVideoConfigurations mRewardedVideoConfig = new RewardedVideoConfigurations();

    public AbstractAdapter(String providerName, String providerUrl) {
        mProviderName = providerName;
    }

    public String getProviderName() {
        return mProviderName;
    }

    public void setRewardedVideoConfigurations(RewardedVideoConfigurations rewardedVideoConfig) {
        mRewardedVideoConfig = rewardedVideoConfig;
    }

    protected void log(SupersonicTag tag, String message, int level) {
        SupersonicLoggerManager.getLogger().log(tag, message, level);
    }

    // ------------- what every adapter implements ------------- //

    public abstract String getVersion();

    public abstract String getCoreSDKVersion();

    public abstract void setAge(int age);

    public abstract void setGender(String gender);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    // ------------- plain defaults: an adapter without interstitial shows none ------------- //

    public void release(Activity activity) {
    }

    public void setMediationSegment(String segment) {
    }

    public int getMaxRVAdsPerIteration() {
        return 0;
    }

    public int getMaxISAdsPerIteration() {
        return 0;
    }

    public void setInterstitialListener(InterstitialManagerListener listener) {
    }

    public void initInterstitial(Activity activity, String appKey, String userId) {
    }

    public void loadInterstitial() {
    }

    public void showInterstitial() {
    }

    public void showInterstitial(String placementName) {
    }

    public boolean isInterstitialReady() {
        return false;
    }

    // ------------- validation ------------- //

    protected ConfigValidationResult validateConfigBeforeInitAndCallAvailabilityChangedForInvalid(AbstractAdapterConfig config, RewardedVideoManagerListener listener) {
        ConfigValidationResult result = config.validateRewardedVideoSettings();
        if (!result.isValid() && listener != null) {
            listener.onVideoAvailabilityChanged(false, this);
        }
        return result;
    }

    protected ConfigValidationResult validateConfigBeforeInitAndCallInitFailForInvalid(AbstractAdapterConfig config, RewardedVideoManagerListener listener) {
        ConfigValidationResult result = config.validateRewardedVideoSettings();
        if (!result.isValid() && listener != null) {
            listener.onRewardedVideoInitFail(result.getSupersonicError(), this);
        }
        return result;
    }

    protected ConfigValidationResult validateConfigBeforeInitAndCallInitFailForInvalid(AbstractAdapterConfig config, InterstitialManagerListener listener) {
        ConfigValidationResult result = config.validateInterstitialSettings();
        if (!result.isValid() && listener != null) {
            listener.onInterstitialInitFailed(result.getSupersonicError(), this);
        }
        return result;
    }

    protected void setRVInitStatus(boolean initialized) {
        mRVInitStatus = initialized;
    }

    // ------------- timers: each reports once when it runs out un-cancelled ------------- //

    protected void startRVTimer(final RewardedVideoManagerListener listener) {
        cancelRVTimer();
        mRVTimer = arm(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onVideoAvailabilityChanged(false, AbstractAdapter.this);
                }
            }
        });
    }

    protected void cancelRVTimer() {
        mTimerHandler.removeCallbacks(mRVTimer);
    }

    protected void startISInitTimer(final InterstitialManagerListener listener) {
        cancelISInitTimer();
        mISInitTimer = arm(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInterstitialInitFailed(ErrorBuilder.buildInitFailedError("timed out", "Interstitial"), AbstractAdapter.this);
                }
            }
        });
    }

    protected void cancelISInitTimer() {
        mTimerHandler.removeCallbacks(mISInitTimer);
    }

    protected void startISLoadTimer(final InterstitialManagerListener listener) {
        cancelISLoadTimer();
        mISLoadTimer = arm(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInterstitialLoadFailed(ErrorBuilder.buildLoadFailedError("timed out"), AbstractAdapter.this);
                }
            }
        });
    }

    protected void cancelISLoadTimer() {
        mTimerHandler.removeCallbacks(mISLoadTimer);
    }

    private Runnable arm(Runnable onTimeout) {
        mTimerHandler.postDelayed(onTimeout, TIMEOUT_MILLIS);
        return onTimeout;
    }
}
