/*
 * Exercises the NativeX adapter under Robolectric by starting it through Example.startAdapter with
 * JSON settings and asserting the callback strings that PrintingListener records. Each test calls
 * an init method and then calls take() between steps, so each assertion sees only the events
 * recorded since the last take. It then drives loads, shows or SDK events. The rewarded-video
 * block of the settings varies per test, while the interstitial block and the single placement p1
 * stay fixed. The after-hook releases the adapter last stored in the field, so every test has to
 * start one.
 */
package com.supersonic.adapters.nativex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;
import com.supersonic.mediationsdk.example.Example;
import com.supersonic.mediationsdk.example.PrintingListener;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeXAdapterTest {

    private final PrintingListener listener = new PrintingListener();
    /**
     * setup() takes the activity through its start-up lifecycle before any adapter call receives
     * it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private NativeXAdapter adapter;

    /**
     * Splices rvSettings in as the value of rewardedVideo, so it must be a whole JSON object;
     * org.json accepts the unquoted keys and single quotes used here. Placement p1 with reward
     * coins and amount 10 is what yields onRewardedVideoAdRewarded(p1, coins, 10).
     */
    private NativeXAdapter start(String rvSettings) throws Exception {
        adapter = (NativeXAdapter) Example.startAdapter("NativeX", new JSONObject("{rewardedVideo: " + rvSettings
                + ", interstitial: {appID: 'app', placementName: 'is'}, placements: [{name: 'p1', rewardName: 'coins', rewardAmount: 10}]}"), listener);
        return adapter;
    }

    private NativeXAdapter start() throws Exception {
        return start("{appID: 'app', placementName: 'rv'}");
    }

    /**
     * Drains the listener and keeps only callbacks starting with onInterstitial, so an
     * interstitial assertion ignores any other callbacks recorded in the same batch.
     */
    private List<String> interstitialEvents() {
        return listener.take().stream().filter(e -> e.startsWith("onInterstitial")).collect(Collectors.toList());
    }

    /**
     * Releases whichever adapter start stored last; each call to start overwrites the field.
     */
    @After
    public void release() {
        adapter.release(activity);
    }

    @Test
    public void initRewardedVideoFetchesAndReportsAvailable() throws Exception {
        start().initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onVideoAvailabilityChanged(true)"), listener.take());
        assertTrue(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void invalidRewardedVideoSettingsReportUnavailable() throws Exception {
        // Both an empty appID and a session cap of zero end in availability false, rather than in
        // an init-failure callback.
        for (String settings : asList("{appID: '', placementName: 'rv'}", "{appID: 'app', placementName: 'rv', maxAdsPerSession: 0}")) {
            start(settings).initRewardedVideo(activity, "key", "user");
            assertEquals(asList("onVideoAvailabilityChanged(false)"), listener.take());
        }
    }

    @Test
    public void showRewardedVideoRewardsTheShownPlacement() throws Exception {
        start().initRewardedVideo(activity, "key", "user");
        listener.take();
        adapter.showRewardedVideo("p1");
        // Here the reward arrives after onVideoEnd and before the close.
        assertEquals(asList("onRewardedVideoAdOpened", "onVideoStart", "onVideoEnd", "onRewardedVideoAdRewarded(p1, coins, 10)",
                "onRewardedVideoAdClosed"), listener.take());

        // The one fetched ad has been used, so a second show of p1 fails and availability drops to
        // false.
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoShowFail(Rewarded Video: no ads to show)", "onVideoAvailabilityChanged(false)"), listener.take());
    }

    @Test
    public void sessionCapStopsAvailabilityAfterThatManyShows() throws Exception {
        start("{appID: 'app', placementName: 'rv', maxAdsPerSession: 1}").initRewardedVideo(activity, "key", "user");
        listener.take();
        adapter.showRewardedVideo("p1");
        // With a cap of 1, the first show already ends availability; only the first event of the
        // batch is checked.
        assertEquals("onVideoAvailabilityChanged(false)", listener.take().get(0));
    }

    @Test
    public void expiredRewardedVideoIsFetchedAgain() throws Exception {
        start().initRewardedVideo(activity, "key", "user");
        listener.take();
        adapter.showRewardedVideo("p1");
        listener.take();
        assertFalse(adapter.isRewardedVideoAvailable());

        // An EXPIRED event for the rv placement makes the adapter fetch again, bringing
        // availability back to true.
        adapter.onEvent(AdEvent.EXPIRED, new AdInfo("rv"), "expired");
        assertEquals(asList("onVideoAvailabilityChanged(true)"), listener.take());
        assertTrue(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void initInterstitialReportsSuccessOrInvalidSettings() throws Exception {
        start().initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitSuccess"), listener.take());

        // A second adapter with only interstitial settings and an empty placementName; it is not
        // stored in the field.
        Example.startAdapter("NativeX", new JSONObject("{interstitial: {appID: 'app', placementName: ''}}"), listener)
                .initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitFailed(NativeX: invalid value for key placementName: placementName value is empty)"), listener.take());
    }

    @Test
    public void loadInterstitialReportsReadyOrNoAd() throws Exception {
        start().initInterstitial(activity, "key", "user");
        // Asked before the session is made, NativeX has no ad.
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialInitSuccess", "onInterstitialLoadFailed(Load failed: NO_AD: no session)"), listener.take());
        assertFalse(adapter.isInterstitialReady());

        // The second load comes after the session exists, so it succeeds.
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialReady"), listener.take());
        assertTrue(adapter.isInterstitialReady());
    }

    @Test
    public void showInterstitialOpensAndClosesOrFails() throws Exception {
        start().initInterstitial(activity, "key", "user");
        listener.take();
        // Showing before any load fails with no ads.
        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialShowFailed(Interstitial: no ads to show)"), listener.take());

        adapter.loadInterstitial();
        listener.take();
        adapter.showInterstitial("p1");
        // Only interstitial callbacks are compared; after the show the ad is used up.
        assertEquals(asList("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialClose"), interstitialEvents());
        assertFalse(adapter.isInterstitialReady());
    }
}
