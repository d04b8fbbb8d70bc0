/*
 * Gives screens string settings from Firebase Remote Config, with local defaults for the tab
 * colours and the WhatsApp link registered whenever an instance is made.
 */
package com.norrovik.school.ACTIVITIES;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote-config values the screens read (tab colours, the WhatsApp link), over the app's own defaults.
 */
public class AppConfig {

    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("RC_TabBgColor", "#1B5E20");
        DEFAULTS.put("RC_TabIndicatorColor", "#FFFFFF");
        DEFAULTS.put("RC_TabNotSelectedColor", "#B3FFFFFF");
        DEFAULTS.put("RC_TabSelectedColor", "#FFFFFF");
        DEFAULTS.put("RC_whatsApp_link", "https://wa.me/15555550100");
    }

    public AppConfig() {
        // Registers the defaults asynchronously on the shared Remote Config instance;
        // BaseActivity2 makes a new AppConfig in each screen's onCreate.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(DEFAULTS);
    }

    /**
     * Returns the fetched value for key, else its default from this class; a key with neither
     * gives Remote Config's empty string.
     */
    public String getColorValue(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
