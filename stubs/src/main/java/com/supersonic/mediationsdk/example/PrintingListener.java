// Part of the example (the host's part): listens to an adapter as the host does, printing every callback as one
// line and keeping the lines.
package com.supersonic.mediationsdk.example;

import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialManagerListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

public class PrintingListener implements RewardedVideoManagerListener, InterstitialManagerListener {

    /**
     * Every callback heard, in order, as printed.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * Lets the callbacks on their way arrive on the main looper, then hands over those heard since the last take.
     */
    public List<String> take() {
        ShadowLooper.idleMainLooper();
        List<String> heard = new ArrayList<>(events);
        events.clear();
        return heard;
    }

    private void say(String event) {
        System.out.println("  " + event);
        events.add(event);
    }

    private static String message(SupersonicError error) {
        return error == null ? "null" : error.getErrorMessage();
    }

    public void onRewardedVideoInitSuccess(AbstractAdapter adapter) {
        say("onRewardedVideoInitSuccess");
    }

    public void onRewardedVideoInitFail(SupersonicError error, AbstractAdapter adapter) {
        say("onRewardedVideoInitFail(" + message(error) + ")");
    }

    public void onVideoAvailabilityChanged(boolean available, AbstractAdapter adapter) {
        say("onVideoAvailabilityChanged(" + available + ")");
    }

    public void onRewardedVideoAdOpened(AbstractAdapter adapter) {
        say("onRewardedVideoAdOpened");
    }

    public void onRewardedVideoAdClosed(AbstractAdapter adapter) {
        say("onRewardedVideoAdClosed");
    }

    public void onVideoStart(AbstractAdapter adapter) {
        say("onVideoStart");
    }

    public void onVideoEnd(AbstractAdapter adapter) {
        say("onVideoEnd");
    }

    public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter adapter) {
        say("onRewardedVideoAdRewarded(" + (placement == null ? "null" : placement.getPlacementName() + ", "
                + placement.getRewardName() + ", " + placement.getRewardAmount()) + ")");
    }

    public void onRewardedVideoShowFail(SupersonicError error, AbstractAdapter adapter) {
        say("onRewardedVideoShowFail(" + message(error) + ")");
    }

    public void onInterstitialInitSuccess(AbstractAdapter adapter) {
        say("onInterstitialInitSuccess");
    }

    public void onInterstitialInitFailed(SupersonicError error, AbstractAdapter adapter) {
        say("onInterstitialInitFailed(" + message(error) + ")");
    }

    public void onInterstitialReady(AbstractAdapter adapter) {
        say("onInterstitialReady");
    }

    public void onInterstitialLoadFailed(SupersonicError error, AbstractAdapter adapter) {
        say("onInterstitialLoadFailed(" + message(error) + ")");
    }

    public void onInterstitialOpen(AbstractAdapter adapter) {
        say("onInterstitialOpen");
    }

    public void onInterstitialClose(AbstractAdapter adapter) {
        say("onInterstitialClose");
    }

    public void onInterstitialShowSuccess(AbstractAdapter adapter) {
        say("onInterstitialShowSuccess");
    }

    public void onInterstitialShowFailed(SupersonicError error, AbstractAdapter adapter) {
        say("onInterstitialShowFailed(" + message(error) + ")");
    }

    public void onInterstitialClick(AbstractAdapter adapter) {
        say("onInterstitialClick");
    }
}
