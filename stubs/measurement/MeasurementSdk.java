// Stand-in for Play services' measurement service (AppMeasurementSdk): keeps user properties and
// conditional user properties in memory while data collection is on; events are not sent anywhere.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeasurementSdk {
    private static final int MAX_CONDITIONAL_PROPERTIES = 25;

    private final Map<String, Object> userProperties = new HashMap<>();
    private final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    private boolean dataCollectionEnabled;

    public MeasurementSdk(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public synchronized void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public synchronized Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        // Unlike AppMeasurementSdk, this stub ignores the origin, the name prefix and
        // includeInternal, and always returns a copy of every stored property.
        return new HashMap<>(userProperties);
    }

    /**
     * A conditional property without a trigger is active at once, so it is a user property too.
     * Nothing is kept while data collection is off.
     */
    public synchronized void setConditionalUserProperty(Bundle property) {
        if (!dataCollectionEnabled) {
            return;
        }
        String name = property.getString("name");
        conditionalProperties.remove(name);
        conditionalProperties.put(name, new Bundle(property));
        userProperties.put(name, property.getString("value"));
    }

    /** In the order they were set; a null or empty prefix takes every name. */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            String name = property.getString("name");
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (prefix == null || name.startsWith(prefix))) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    public synchronized void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        if (conditionalProperties.remove(name) != null) {
            userProperties.remove(name);
        }
    }

    public synchronized void setUserProperty(String origin, String name, Object value) {
        if (dataCollectionEnabled) {
            userProperties.put(name, value);
        }
    }

    public void logEvent(String origin, String name, Bundle params) {
    }

    public int getMaxUserProperties(String origin) {
        return MAX_CONDITIONAL_PROPERTIES;
    }
}
