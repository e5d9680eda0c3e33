// The example, the host's part and the project's start: it loads one adapter as the host mediation SDK does and
// runs its rewarded video and interstitial flows step by step, printing every answer and callback. It is not a
// test and asserts nothing: JUnit only serves to run it under Robolectric, the Android host here.
// System properties: example.provider (NativeX, AdColony or Facebook) and example.settings (a JSON file).
package com.supersonic.mediationsdk.example;

import android.app.Activity;

import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.ProviderSettings;
import com.supersonic.mediationsdk.model.ProviderSettingsHolder;
import com.supersonic.mediationsdk.model.RewardedVideoConfigurations;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Example {

    private static final String APP_KEY = "exampleAppKey";
    private static final String USER_ID = "exampleUser";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Example.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves a thread running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Does what the host does before it uses an adapter: puts the settings
     * ({"rewardedVideo": {...}, "interstitial": {...}, "placements": [{"name", "rewardName", "rewardAmount"}]})
     * into its store, creates the adapter through its static factory and hands it the placements and the listener.
     */
    public static AbstractAdapter startAdapter(String providerName, JSONObject settings, PrintingListener listener) throws Exception {
        ProviderSettings providerSettings = ProviderSettingsHolder.getProviderSettingsHolder().getProviderSettings(providerName);
        replace(providerSettings.getRewardedVideoSettings(), settings.optJSONObject("rewardedVideo"));
        replace(providerSettings.getInterstitialSettings(), settings.optJSONObject("interstitial"));

        Class<?> adapterClass = Class.forName("com.supersonic.adapters." + providerName.toLowerCase(Locale.ROOT) + "." + providerName + "Adapter");
        Method factory;
        try {
            factory = adapterClass.getMethod("startAdapter", String.class, String.class);
        } catch (NoSuchMethodException e) {
            factory = adapterClass.getMethod("getInstance", String.class, String.class);
        }
        // The adapter classes are package-private.
        factory.setAccessible(true);
        AbstractAdapter adapter = (AbstractAdapter) factory.invoke(null, providerName, null);

        RewardedVideoConfigurations placements = new RewardedVideoConfigurations();
        JSONArray array = settings.optJSONArray("placements");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject placement = array.getJSONObject(i);
            placements.addRewardedVideoPlacement(new Placement(placement.getString("name"), placement.optString("rewardName"), placement.optInt("rewardAmount")));
        }
        adapter.setRewardedVideoConfigurations(placements);
        adapter.setRewardedVideoListener(listener);
        adapter.setInterstitialListener(listener);
        return adapter;
    }

    private static void replace(JSONObject target, JSONObject source) throws JSONException {
        for (Iterator<String> keys = target.keys(); keys.hasNext(); ) {
            keys.next();
            keys.remove();
        }
        if (source != null) {
            for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                String key = keys.next();
                target.put(key, source.get(key));
            }
        }
    }

    @Test
    public void run() throws Exception {
        String providerName = System.getProperty("example.provider");
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("example.settings"))), StandardCharsets.UTF_8));
        PrintingListener listener = new PrintingListener();
        AbstractAdapter adapter = startAdapter(providerName, settings, listener);
        String placement = settings.getJSONArray("placements").getJSONObject(0).getString("name");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        step("getVersion");
        answer(adapter.getVersion());
        step("getCoreSDKVersion");
        answer(adapter.getCoreSDKVersion());
        step("getMaxRVAdsPerIteration");
        answer(adapter.getMaxRVAdsPerIteration());
        step("getMaxISAdsPerIteration");
        answer(adapter.getMaxISAdsPerIteration());
        step("onResume");
        adapter.onResume(activity);

        step("initRewardedVideo");
        adapter.initRewardedVideo(activity, APP_KEY, USER_ID);
        step("isRewardedVideoAvailable");
        answer(adapter.isRewardedVideoAvailable());
        step("showRewardedVideo(" + placement + ")");
        adapter.showRewardedVideo(placement);
        step("isRewardedVideoAvailable");
        answer(adapter.isRewardedVideoAvailable());

        step("initInterstitial");
        listener.take();
        adapter.initInterstitial(activity, APP_KEY, USER_ID);
        // As the host, loads and shows only after the init succeeded.
        if (listener.take().contains("onInterstitialInitSuccess")) {
            step("loadInterstitial");
            adapter.loadInterstitial();
            step("isInterstitialReady");
            answer(adapter.isInterstitialReady());
            step("showInterstitial(" + placement + ")");
            adapter.showInterstitial(placement);
        }

        step("onPause");
        adapter.onPause(activity);
        step("release");
        adapter.release(activity);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the callbacks of the step before arrive, then names the next one.
     */
    private static void step(String name) {
        ShadowLooper.idleMainLooper();
        System.out.println("> " + name);
    }

    private static void answer(Object answer) {
        System.out.println("  = " + answer);
    }
}
