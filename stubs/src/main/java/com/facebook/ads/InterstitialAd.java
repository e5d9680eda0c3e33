// Stand-in for the Facebook Audience Network SDK's interstitial, an ad service that is not rebuilt: loads for a
// non-empty placement id and shows once, answering on the main looper until it is destroyed. It plays no real ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String mPlacementId;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            public void run() {
                if (mPlacementId == null || mPlacementId.isEmpty()) {
                    mListener.onError(InterstitialAd.this, new AdError("empty placement id"));
                } else {
                    mLoaded = true;
                    mListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * Plays displayed, then dismissed; a loaded ad shows once.
     */
    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        post(new Runnable() {
            public void run() {
                mListener.onInterstitialDisplayed(InterstitialAd.this);
                mListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    /**
     * Drops the ad: it is no longer loaded, and its listener hears nothing more.
     */
    public void destroy() {
        mLoaded = false;
        mListener = null;
    }

    private void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mListener != null) {
                    answer.run();
                }
            }
        });
    }
}
