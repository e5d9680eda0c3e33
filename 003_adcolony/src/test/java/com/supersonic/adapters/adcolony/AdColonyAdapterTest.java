/*
 * Tests the AdColony adapter built on the com.jirbo.adcolony SDK, for rewarded video only. The
 * init helper appends extra settings to a fixed valid rewardedVideo block and runs
 * initRewardedVideo at once. Each call therefore adds an init result and, on success, an
 * availability event. Zone state is then changed through the AdColonyConfig singleton to check
 * that availability and shows follow it.
 */
package com.supersonic.adapters.adcolony;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.supersonic.mediationsdk.example.Example;
import com.supersonic.mediationsdk.example.PrintingListener;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {

    private final PrintingListener listener = new PrintingListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AdColonyAdapter adapter;

    private AdColonyAdapter init(String rvSettings) throws Exception {
        // rvSettings goes inside the object and must start with a comma. A repeated key such as
        // zoneId relies on the parser keeping the later value, as the invalid-settings test
        // expects.
        adapter = (AdColonyAdapter) Example.startAdapter("AdColony", new JSONObject("{rewardedVideo: {clientOptions: 'store:google', appID: 'app', zoneId: 'rv'"
                + rvSettings + "}, placements: [{name: 'p1', rewardName: 'coins', rewardAmount: 10}]}"), listener);
        adapter.initRewardedVideo(activity, "key", "user");
        return adapter;
    }

    @Test
    public void initRewardedVideoReportsSuccessAndAvailabilityOfTheZone() throws Exception {
        init(", deviceId: 'device', customId: 'custom'");
        assertEquals(asList("onRewardedVideoInitSuccess", "onVideoAvailabilityChanged(true)"), listener.take());
        // The deviceId from the settings reaches the SDK unchanged.
        assertEquals("device", AdColony.getDeviceID());
        // The user id is set after the settings' customId.
        assertEquals("user", AdColony.getCustomID());
    }

    @Test
    public void invalidSettingsReportInitFailed() throws Exception {
        // The empty-zone message ends with its own advice text, unlike the other two failures.
        init(", zoneId: ''");
        assertEquals(asList("onRewardedVideoInitFail(AdColony: invalid value for key zoneId: zoneId value is empty, please enter correct one.)"), listener.take());
        // A mandatory value that isn't a string.
        init(", appID: 5");
        assertEquals(asList("onRewardedVideoInitFail(AdColony: invalid value for key appID)"), listener.take());
        // A non-numeric session cap is also rejected at init.
        init(", maxAdsPerSession: 'many'");
        assertEquals(asList("onRewardedVideoInitFail(AdColony: invalid value for key maxAdsPerSession)"), listener.take());
    }

    @Test
    public void showRewardedVideoRewardsTheShownPlacement() throws Exception {
        init("");
        listener.take();
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onRewardedVideoAdOpened", "onVideoStart", "onRewardedVideoAdRewarded(p1, coins, 10)", "onVideoEnd",
                "onRewardedVideoAdClosed"), listener.take());

        // With the zone inactive, the show emits only availability false and no show-fail
        // callback.
        AdColonyConfig.getConfigObj().setZoneID("inactive");
        adapter.showRewardedVideo("p1");
        assertEquals(asList("onVideoAvailabilityChanged(false)"), listener.take());
    }

    @Test
    public void availabilityFollowsTheZoneStatus() throws Exception {
        init("");
        listener.take();
        assertTrue(adapter.isRewardedVideoAvailable());
        AdColonyConfig.getConfigObj().setZoneID("inactive");
        // Availability is read from the zone's status at the time of the call, not kept from init.
        assertFalse(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void sessionCapStopsAvailabilityAfterThatManyShows() throws Exception {
        init(", maxAdsPerSession: 1");
        listener.take();
        adapter.showRewardedVideo("p1");
        assertEquals("onVideoAvailabilityChanged(false)", listener.take().get(0));
        // After the capped show, availability stays false even though the zone is still active.
        assertFalse(adapter.isRewardedVideoAvailable());
    }
}
