package app.analytics2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Logging, user properties and conditional user properties, per origin. */
public interface AnalyticsClient {

    /** A user property set under an origin (an experiment, for example). */
    class ConditionalProperty {
        public String origin;
        public String name;
        /**
         * Any object is accepted here, but toBundle stores it as its String.valueOf text, so
         * fromBundle always gives back a String.
         */
        public Object value;
    }

    Map<String, Object> getUserProperties(boolean includeInternal);

    void setConditionalProperty(ConditionalProperty conditionalUserProperty);

    List<ConditionalProperty> getConditionalUserProperties(String origin, String prefix);

    void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);
}
