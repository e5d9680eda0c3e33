/*
 * Tests the AdColony adapter on the com.jirbo.adcolony SDK for both rewarded video and
 * interstitial, each with its own zone id. Tests change zones through the AdColonyConfig singleton
 * and call the adapter's availability callback directly to play the SDK's answers. A load in an
 * inactive zone waits for that callback. The load's time-out is checked by idling the main looper
 * past AbstractAdapter.TIMEOUT_MILLIS. Pause and resume are checked against the SDK's own paused
 * flag.
 */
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

    /**
     * Both blocks share the same app id; the rewarded zone comes from the argument, and the
     * interstitial zone is is.
     */
    private AdColonyAdapter start(String rvZoneId) throws Exception {
        adapter = (AdColonyAdapter) Example.startAdapter("AdColony", new JSONObject("{rewardedVideo: {clientOptions: 'store:google', appID: 'app', zoneId: '"
                + rvZoneId + "'}, interstitial: {clientOptions: 'store:google', appID: 'app', zoneId: 'is'}, placements: [{name: 'p1', rewardName: 'coins', rewardAmount: 10}]}"), listener);
        return adapter;
    }

    /**
     * Whether the first init of the adapter or an earlier one configured the zones, rewarded video may hear of
     * its zone here.
     */
    private List<String> interstitialEvents() {
        // Drains the listener and keeps only the callbacks starting with onInterstitial.
        return listener.take().stream().filter(e -> e.startsWith("onInterstitial")).collect(Collectors.toList());
    }

    @Test
    public void initRewardedVideoReportsAvailabilityOfItsZone() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onRewardedVideoInitSuccess", "onVideoAvailabilityChanged(true)"), listener.take());
        // Again, with the zone already active.
        adapter.initRewardedVideo(activity, "key", "user");
        // A second init of the same adapter reports the same pair again.
        assertEquals(asList("onRewardedVideoInitSuccess", "onVideoAvailabilityChanged(true)"), listener.take());
        assertTrue(adapter.isRewardedVideoAvailable());

        start("").initRewardedVideo(activity, "key", "user");
        // An empty zone id fails rewarded-video init with the zone error.
        assertEquals(asList("onRewardedVideoInitFail(AdColony: invalid value for key zoneId: zoneId value is empty, please enter correct one.)"), listener.take());
    }

    @Test
    public void showRewardedVideoRewardsTheShownPlacement() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        listener.take();
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoAdOpened", "onVideoStart", "onRewardedVideoAdRewarded(p1, coins, 10)", "onVideoEnd",
                "onRewardedVideoAdClosed"), listener.take());

        // With the rewarded zone inactive, the show fails and availability drops to false.
        AdColonyConfig.getConfigObj().setRVZoneID("inactive");
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoShowFail(Rewarded Video: no ads to show)", "onVideoAvailabilityChanged(false)"), listener.take());
    }

    @Test
    public void loadInterstitialIsReadyInAnActiveZoneOrWaitsForItsAvailability() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitSuccess"), interstitialEvents());
        adapter.loadInterstitial();
        // In an active zone the load is ready at once; events is read without draining, and the
        // take() below clears it.
        assertEquals(asList("onInterstitialReady"), listener.events);
        assertTrue(adapter.isInterstitialReady());
        listener.take();

        AdColonyConfig.getConfigObj().setISZoneID("later");
        adapter.loadInterstitial();
        // Zone later is not active, so the load reports nothing yet and waits.
        assertEquals(asList(), listener.take());
        // Availability true for the waited zone completes the first load with onInterstitialReady.
        // The second load is then ended by availability false, which gives a load failure.
        adapter.onAdColonyAdAvailabilityChange(true, "later");
        adapter.loadInterstitial();
        adapter.onAdColonyAdAvailabilityChange(false, "later");
        // Both answers cancelled their load's time-out.
        ShadowLooper.idleMainLooper(AbstractAdapter.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        // Exactly two events: idling past the time-out added no further failure.
        assertEquals(asList("onInterstitialReady", "onInterstitialLoadFailed(Load failed: No ads available)"), listener.take());
    }

    @Test
    public void showInterstitialOpensAndClosesOrFailsWithoutFill() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        listener.take();
        // In an active zone the show works without a prior load.
        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialClose"), listener.take());

        AdColonyConfig.getConfigObj().setISZoneID("inactive");
        adapter.showInterstitial("p1");
        // With the interstitial zone inactive, the show fails.
        assertEquals(asList("onInterstitialShowFailed(Interstitial: no ads to show)"), listener.take());
    }

    @Test
    public void pauseAndResumeReachTheSdk() throws Exception {
        // onPause and onResume are forwarded to the SDK's paused state.
        start("rv").onPause(activity);
        assertTrue(AdColony.isPaused());
        adapter.onResume(activity);
        assertFalse(AdColony.isPaused());
    }
}
