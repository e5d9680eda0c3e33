// Stand-in for the NativeX SDK, an ad service that is not rebuilt: sessions, fetches and shows that follow the
// calls made, answered on the main looper. It plays no real ad.
package com.nativex.monetization;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;

import java.util.HashSet;
import java.util.Set;

public class MonetizationManager {

    private static boolean sSession;
    private static final Set<String> sReadyPlacements = new HashSet<>();
    private static RewardListener sRewardListener;

    /**
     * A new session replaces the one before, with its fetched ads; it succeeds for a non-empty app id.
     */
    public static void createSession(Context context, final String appId, String publisherUserId, final SessionListener listener) {
        sSession = false;
        sReadyPlacements.clear();
        post(new Runnable() {
            public void run() {
                sSession = appId != null && !appId.isEmpty();
                listener.createSessionCompleted(sSession, false, sSession ? "session created" : "no app id");
            }
        });
    }

    public static void setRewardListener(RewardListener listener) {
        sRewardListener = listener;
    }

    /**
     * Fetches an ad for the placement when a session exists; without one there is no ad.
     */
    public static void fetchAd(Activity activity, final String placement, final OnAdEventV2 listener) {
        final boolean hasSession = sSession;
        post(new Runnable() {
            public void run() {
                if (hasSession) {
                    sReadyPlacements.add(placement);
                    listener.onEvent(AdEvent.FETCHED, new AdInfo(placement), "ad fetched");
                } else {
                    listener.onEvent(AdEvent.NO_AD, new AdInfo(placement), "no session");
                }
            }
        });
    }

    public static boolean isAdReady(String placement) {
        return sReadyPlacements.contains(placement);
    }

    /**
     * Plays the fetched ad of the placement: displayed, video completed, the reward, dismissed.
     */
    public static void showReadyAd(Activity activity, final String placement, final OnAdEventV2 listener) {
        final boolean ready = sReadyPlacements.remove(placement);
        final AdInfo adInfo = new AdInfo(placement);
        post(new Runnable() {
            public void run() {
                if (!ready) {
                    listener.onEvent(AdEvent.ERROR, adInfo, "no ad ready");
                    return;
                }
                listener.onEvent(AdEvent.DISPLAYED, adInfo, "displayed");
                listener.onEvent(AdEvent.VIDEO_COMPLETED, adInfo, "video completed");
                if (sRewardListener != null) {
                    sRewardListener.onRedeem(new RedeemRewardData(placement));
                }
                listener.onEvent(AdEvent.DISMISSED, adInfo, "dismissed");
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
