// Stand-in for part of the AdColony 2.x SDK (an ad service, not rebuilt): an ad in a zone and how its attempt ended.
package com.jirbo.adcolony;

public abstract class AdColonyAd {

    private final String mZoneId;
    AdColonyAdListener mListener;
    private boolean mShown;
    private boolean mNoFill;

    AdColonyAd(String zoneId) {
        mZoneId = zoneId == null ? AdColony.getDefaultZone() : zoneId;
    }

    public boolean isReady() {
        return "active".equals(AdColony.statusForZone(mZoneId));
    }

    /**
     * In an available zone: started, the reward of a rewarded ad, attempt finished (shown). Elsewhere: attempt
     * finished (no fill).
     */
    void play(final boolean rewarded) {
        final boolean ready = isReady();
        AdColony.post(new Runnable() {
            public void run() {
                if (ready) {
                    if (mListener != null) {
                        mListener.onAdColonyAdStarted(AdColonyAd.this);
                    }
                    if (rewarded) {
                        for (AdColonyV4VCListener listener : AdColony.getV4VCListeners()) {
                            listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
                        }
                    }
                }
                mShown = ready;
                mNoFill = !ready;
                if (mListener != null) {
                    mListener.onAdColonyAdAttemptFinished(AdColonyAd.this);
                }
            }
        });
    }

    public String getZoneID() {
        return mZoneId;
    }

    public boolean shown() {
        return mShown;
    }

    public boolean noFill() {
        return mNoFill;
    }

    public boolean canceled() {
        return false;
    }

    public boolean notShown() {
        return false;
    }

    public boolean skipped() {
        return false;
    }
}
