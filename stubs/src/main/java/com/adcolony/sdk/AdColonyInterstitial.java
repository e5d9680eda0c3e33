// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): a filled ad, shown once.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private final AdColonyInterstitialListener mListener;
    private boolean mExpired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        mListener = listener;
    }

    /**
     * Plays opened, the reward and closed; the ad is expired after that.
     */
    public boolean show() {
        if (mExpired) {
            return false;
        }
        AdColony.post(new Runnable() {
            public void run() {
                mListener.onOpened(AdColonyInterstitial.this);
                if (AdColony.getRewardListener() != null) {
                    AdColony.getRewardListener().onReward(new AdColonyReward(true));
                }
                mListener.onClosed(AdColonyInterstitial.this);
                mExpired = true;
            }
        });
        return true;
    }

    public boolean isExpired() {
        return mExpired;
    }
}
