package com.supersonic.adapters.adcolony;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.example.Example;
import com.supersonic.mediationsdk.example.PrintingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {

    private final PrintingListener listener = new PrintingListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AdColonyAdapter adapter;

    private AdColonyAdapter start(String rvZoneId) throws Exception {
        adapter = (AdColonyAdapter) Example.startAdapter("AdColony", new JSONObject("{rewardedVideo: {clientOptions: 'store:google', appID: 'app', zoneId: '"
                + rvZoneId + "'}, interstitial: {clientOptions: 'store:google', appID: 'app', zoneId: 'is'}, placements: [{name: 'p1', rewardName: 'coins', rewardAmount: 10}]}"), listener);
        return adapter;
    }

    private List<String> events() {
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>(listener.events);
        listener.events.clear();
        return events;
    }

    /**
     * Whether the first init of the adapter or an earlier one configured the zones, rewarded video may hear of
     * its zone here.
     */
    private List<String> interstitialEvents() {
        return events().stream().filter(e -> e.startsWith("onInterstitial")).collect(Collectors.toList());
    }

    @Test
    public void initRewardedVideoReportsAvailabilityOfItsZone() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onRewardedVideoInitSuccess", "onVideoAvailabilityChanged(true)"), events());
        // Again, with the zone already active.
        adapter.initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onRewardedVideoInitSuccess", "onVideoAvailabilityChanged(true)"), events());
        assertTrue(adapter.isRewardedVideoAvailable());

        start("").initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onRewardedVideoInitFail(AdColony: invalid value for key zoneId: zoneId value is empty, please enter correct one.)"), events());
    }

    @Test
    public void showRewardedVideoRewardsTheShownPlacement() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        events();
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoAdOpened", "onVideoStart", "onRewardedVideoAdRewarded(p1, coins, 10)", "onVideoEnd",
                "onRewardedVideoAdClosed"), events());

        AdColonyConfig.getConfigObj().setRVZoneID("inactive");
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoShowFail(Rewarded Video: no ads to show)", "onVideoAvailabilityChanged(false)"), events());
    }

    @Test
    public void loadInterstitialIsReadyInAnActiveZoneOrWaitsForItsAvailability() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitSuccess"), interstitialEvents());
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialReady"), listener.events);
        assertTrue(adapter.isInterstitialReady());
        events();

        AdColonyConfig.getConfigObj().setISZoneID("later");
        adapter.loadInterstitial();
        assertEquals(asList(), events());
        adapter.onAdColonyAdAvailabilityChange(true, "later");
        adapter.loadInterstitial();
        adapter.onAdColonyAdAvailabilityChange(false, "later");
        // Both answers cancelled their load's time-out.
        ShadowLooper.idleMainLooper(AbstractAdapter.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(asList("onInterstitialReady", "onInterstitialLoadFailed(Load failed: No ads available)"), events());
    }

    @Test
    public void showInterstitialOpensAndClosesOrFailsWithoutFill() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        events();
        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialClose"), events());

        AdColonyConfig.getConfigObj().setISZoneID("inactive");
        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialShowFailed(Interstitial: no ads to show)"), events());
    }

    @Test
    public void pauseAndResumeReachTheSdk() throws Exception {
        start("rv").onPause(activity);
        assertTrue(AdColony.isPaused());
        adapter.onResume(activity);
        assertFalse(AdColony.isPaused());
    }
}
