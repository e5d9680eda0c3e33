package com.supersonic.adapters.adcolony;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.example.Example;
import com.supersonic.mediationsdk.example.PrintingListener;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {

    /**
     * Calls super first so that the close is recorded before the availability line; both land in
     * the same batch that take() returns.
     */
    private final PrintingListener listener = new PrintingListener() {
        @Override
        public void onRewardedVideoAdClosed(AbstractAdapter closed) {
            super.onRewardedVideoAdClosed(closed);
            // As a host may: asks at once whether another video can be shown.
            events.add("available: " + closed.isRewardedVideoAvailable());
        }
    };
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AdColonyAdapter adapter;

    /**
     * The zone id is placed inside quotes, so an empty argument gives zoneId '' rather than a
     * missing key.
     */
    private AdColonyAdapter start(String rvZoneId) throws Exception {
        adapter = (AdColonyAdapter) Example.startAdapter("AdColony", new JSONObject("{rewardedVideo: {appID: 'app', zoneId: '" + rvZoneId
                + "'}, interstitial: {appID: 'app', zoneId: 'is'}, placements: [{name: 'p1', rewardName: 'coins', rewardAmount: 10}]}"), listener);
        return adapter;
    }

    @Test
    public void initRewardedVideoConfiguresAndReportsAvailable() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        assertEquals(asList("onVideoAvailabilityChanged(true)"), listener.take());
        assertTrue(adapter.isRewardedVideoAvailable());

        start("").initRewardedVideo(activity, "key", "user");
        // An empty rewarded-video zone only reports availability false, with no init-failure
        // callback.
        assertEquals(asList("onVideoAvailabilityChanged(false)"), listener.take());
    }

    @Test
    public void showRewardedVideoRewardsAndRequestsAgain() throws Exception {
        // Nothing has been requested before init, so the show fails.
        start("rv").showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoShowFail(Rewarded Video: no ads to show)"), listener.take());

        adapter.initRewardedVideo(activity, "key", "user");
        listener.take();
        adapter.showRewardedVideo("p1");
        // The reward comes before onVideoEnd. At the close nothing is available yet; the new
        // request fills after it and turns availability back to true.
        assertEquals(asList("onRewardedVideoAdOpened", "onVideoStart", "onRewardedVideoAdRewarded(p1, coins, 10)", "onVideoEnd",
                "onRewardedVideoAdClosed", "available: false", "onVideoAvailabilityChanged(true)"), listener.take());
        assertTrue(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void initInterstitialReportsSuccessOrInvalidSettings() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitSuccess"), listener.take());

        start("rv");
        // A freshly made AdColonyConfig changes what the adapter then validates, so the settings
        // it edits are the adapter's own; an empty interstitial app id fails init.
        new AdColonyConfig().setISAppId("");
        adapter.initInterstitial(activity, "key", "user");
        assertEquals(asList("onInterstitialInitFailed(AdColony: invalid value for key appID: appID value is empty)"), listener.take());
    }

    @Test
    public void loadInterstitialReportsReadyOrNotFilled() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialInitSuccess", "onInterstitialReady"), listener.take());
        // A cached ad is ready at once.
        adapter.loadInterstitial();
        // Checked through events without take(), so the batch is not drained.
        assertEquals(asList("onInterstitialReady"), listener.events);

        start("rv").initRewardedVideo(activity, "key", "user");
        listener.take();
        new AdColonyConfig().setISZoneID("unknown");
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialLoadFailed(Load failed: AdColony, Interstitial, Request Not Filled)"), listener.take());
        assertFalse(adapter.isInterstitialReady());
    }

    @Test
    public void showInterstitialOpensAndClosesOrFails() throws Exception {
        start("rv").initInterstitial(activity, "key", "user");
        adapter.showInterstitial("p1");
        adapter.loadInterstitial();
        assertEquals(asList("onInterstitialInitSuccess", "onInterstitialShowFailed(Interstitial: no ads to show)", "onInterstitialReady"), listener.take());

        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialClose"), listener.take());
        assertFalse(adapter.isInterstitialReady());
    }

    @Test
    public void ageAndGenderReachTheUserMetadata() throws Exception {
        start("rv").initRewardedVideo(activity, "key", "user");
        // Age and gender are read back from the app options stored by configure, so the adapter
        // writes them into the metadata of those same options.
        adapter.setAge(30);
        adapter.setGender("female");
        assertEquals(30, AdColony.getAppOptions().getUserMetadata().getUserAge());
        assertEquals("female", AdColony.getAppOptions().getUserMetadata().getUserGender());
    }
}
