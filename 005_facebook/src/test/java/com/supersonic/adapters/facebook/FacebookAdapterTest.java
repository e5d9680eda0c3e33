package com.supersonic.adapters.facebook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.ads.AdError;
import com.supersonic.mediationsdk.example.Example;
import com.supersonic.mediationsdk.example.PrintingListener;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {

    private final PrintingListener listener = new PrintingListener();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private FacebookAdapter adapter;

    /**
     * The placement id is quoted, so an empty argument yields placementId '' and fails validation.
     */
    private FacebookAdapter init(String placementId) throws Exception {
        adapter = (FacebookAdapter) Example.startAdapter("Facebook", new JSONObject("{interstitial: {placementId: '" + placementId + "'}}"), listener);
        adapter.initInterstitial(activity, "key", "user");
        return adapter;
    }

    @Test
    public void initInterstitialReportsSuccessOrInvalidPlacementId() throws Exception {
        init("placement");
        assertEquals(asList("onInterstitialInitSuccess"), listener.take());
        init("");
        assertEquals(asList("onInterstitialInitFailed(Facebook: invalid value for key placementId: placementId value is empty)"), listener.take());
    }

    @Test
    public void loadInterstitialReportsReadyOrTheSdkError() throws Exception {
        init("placement").loadInterstitial();
        assertEquals(asList("onInterstitialInitSuccess", "onInterstitialReady"), listener.take());
        assertTrue(adapter.isInterstitialReady());

        // The AdError message becomes the text of the load failure.
        adapter.onError(null, new AdError("No fill"));
        assertEquals(asList("onInterstitialLoadFailed(Load failed: No fill)"), listener.take());
    }

    @Test
    public void showInterstitialOpensAndClosesOrFails() throws Exception {
        // There has been no load yet, so the show fails right after the init success.
        init("placement").showInterstitial("p1");
        assertEquals(asList("onInterstitialInitSuccess", "onInterstitialShowFailed(Interstitial: no ads to show)"), listener.take());

        adapter.loadInterstitial();
        listener.take();
        adapter.showInterstitial("p1");
        assertEquals(asList("onInterstitialOpen", "onInterstitialShowSuccess", "onInterstitialClose"), listener.take());
        // A click after the show is passed on as onInterstitialClick and read from events without
        // draining.
        adapter.onAdClicked(null);
        assertEquals(asList("onInterstitialClick"), listener.events);
        assertFalse(adapter.isInterstitialReady());
    }

    @Test
    public void rewardedVideoIsNotOffered() throws Exception {
        init("placement").initRewardedVideo(activity, "key", "user");
        // These settings carry no rewarded video, so the iteration cap is zero and nothing is
        // available.
        assertEquals(0, adapter.getMaxRVAdsPerIteration());
        assertFalse(adapter.isRewardedVideoAvailable());
    }
}
