// Replacement of part of the host mediation SDK: its store of settings by provider name.
package com.supersonic.mediationsdk.model;

import java.util.HashMap;
import java.util.Map;

public class ProviderSettingsHolder {

    private static final ProviderSettingsHolder INSTANCE = new ProviderSettingsHolder();

    private final Map<String, ProviderSettings> mProviderSettings = new HashMap<>();

    public static ProviderSettingsHolder getProviderSettingsHolder() {
        return INSTANCE;
    }

    /**
     * The settings of this provider, made empty on first asking; the host fills the same object.
     */
    public synchronized ProviderSettings getProviderSettings(String providerName) {
        ProviderSettings settings = mProviderSettings.get(providerName);
        if (settings == null) {
            settings = new ProviderSettings();
            mProviderSettings.put(providerName, settings);
        }
        return settings;
    }
}
