package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics2.AnalyticsClient;

import java.util.regex.Pattern;

/** Checks and conversions between the analytics connector and the measurement service. */
public final class AnalyticsConnectorUtils {
    /**
     * A letter, then up to 39 letters, digits or underscores, giving 1 to 40 characters.
     * "level_up" passes; "_start" and "1st" fail.
     */
    private static final Pattern EVENT_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");
    /**
     * The same rule as event names, but capped at 24 characters.
     */
    private static final Pattern PROPERTY_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,23}");

    private AnalyticsConnectorUtils() {
    }

    /** The origin is usable. */
    public static boolean isOriginUsable(String origin) {
        return !TextUtils.isEmpty(origin);
    }

    /** The event name is valid. */
    public static boolean isValidEventName(String name, Bundle params) {
        // A null name is rejected. The params argument is not looked at.
        return name != null && EVENT_NAME.matcher(name).matches();
    }

    /** The user property name is valid. */
    public static boolean isValidUserPropertyName(String origin, String name) {
        return name != null && PROPERTY_NAME.matcher(name).matches();
    }

    /** The conditional property has an origin, a valid name and a value. */
    public static boolean isValidConditionalProperty(AnalyticsClient.ConditionalProperty property) {
        // A null property, an empty origin, a bad name or a null value each make it invalid.
        return property != null && isOriginUsable(property.origin) && isValidUserPropertyName(property.origin, property.name)
                && property.value != null;
    }

    /** Every parameter name of the event is valid. */
    public static boolean hasValidParamNames(String origin, String name, Bundle params) {
        // params must not be null. Parameter names follow the 40-character event-name rule.
        for (String key : params.keySet()) {
            if (!EVENT_NAME.matcher(key).matches()) {
                return false;
            }
        }
        return true;
    }

    public static Bundle toBundle(AnalyticsClient.ConditionalProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        // The value is stored as text, so a null value becomes "null" and the number 5 comes back
        // from fromBundle as "5".
        bundle.putString("value", String.valueOf(property.value));
        return bundle;
    }

    public static AnalyticsClient.ConditionalProperty fromBundle(Bundle bundle) {
        AnalyticsClient.ConditionalProperty property = new AnalyticsClient.ConditionalProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.getString("value");
        return property;
    }

    /** Marks the event with its origin. */
    public static void markWithOrigin(String origin, String name, Bundle params) {
        // This overwrites any existing "_o" parameter. The name argument is not used.
        params.putString("_o", origin);
    }
}
