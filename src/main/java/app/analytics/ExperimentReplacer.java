/*
 * Keeps the analytics client's conditional user properties for one origin in step with a
 * replacement list of experiment maps. replaceExperiments checks that the client is present and
 * parses every map into an ExperimentConfig. updateExperiments then compares the parsed names with
 * the properties already set: absent names are cleared, unset names are applied, and names on both
 * sides are left alone. applyExperiments keeps the client's property limit by clearing from the
 * front of a queue before each set.
 */
package app.analytics;

import android.content.Context;

import app.analytics2.AnalyticsClient;
import app.provider.AnalyticsProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExperimentReplacer {
    private final AnalyticsProvider<AnalyticsClient> analyticsProvider;

    private final String origin;

    /**
     * Null until getMaxProperties first asks the client; that value is then reused for the life of
     * this object.
     */
    private Integer maxProperties;

    public ExperimentReplacer(
            Context context,
            AnalyticsProvider<AnalyticsClient> analyticsProvider,
            String origin) {
        this.analyticsProvider = analyticsProvider;
        this.origin = origin;
        this.maxProperties = null;
    }

    private void setConditionalProperty(AnalyticsClient.ConditionalProperty conditionalProperty) {
        AnalyticsClient analyticsClient = analyticsProvider.get();
        analyticsClient.setConditionalProperty(conditionalProperty);
    }

    /**
     * Re-reads the active list after stale properties were cleared, so the queue starts with kept
     * ones only. Example with a limit of 2, active [B] and new [C, D]: C fits and the queue
     * becomes [B, C]; before D the size is 2, so B is cleared, then D is set, leaving [C, D]. A
     * kept property can therefore be evicted.
     */
    private void applyExperiments(List<ExperimentConfig> newExperiments) {
        Deque<AnalyticsClient.ConditionalProperty> activeAppProperties =
                new ArrayDeque<>(getActiveProperties());

        int appMaxProperties = getMaxProperties();

        for (ExperimentConfig experiment : newExperiments) {
            // Drop the oldest properties until there is room for a new one
            while (activeAppProperties.size() >= appMaxProperties) {
                clearProperty(activeAppProperties.pollFirst().name);
            }

            AnalyticsClient.ConditionalProperty conditionalProperty =
                    experiment.toConditionalProperty(origin);
            setConditionalProperty(conditionalProperty);
            // Adding to the back keeps the queue size equal to what the client now holds, so the
            // next pass counts it.
            activeAppProperties.offer(conditionalProperty);
        }
    }


    /**
     * Every map is parsed before anything changes, so an ExperimentException from fromMap leaves
     * the client's properties as they were.
     */
    private static List<ExperimentConfig> parseExperiments(List<Map<String, String>> replacementExperiments) throws ExperimentException {
        List<ExperimentConfig> parsedExperiments = new ArrayList<>();
        for (Map<String, String> experiment : replacementExperiments) {
            ExperimentConfig parsedExperiment = ExperimentConfig.fromMap(experiment);
            parsedExperiments.add(parsedExperiment);
        }
        return parsedExperiments;
    }

    /**
     * Reads the client each call rather than caching, so it reflects clears made earlier in the
     * same update.
     */
    private List<AnalyticsClient.ConditionalProperty> getActiveProperties() {
        AnalyticsClient analyticsClient = analyticsProvider.get();
        return analyticsClient.getConditionalUserProperties(origin, "");
    }

    /**
     * Keeps configs whose names are not set yet; two configs sharing an unset name both pass and
     * are applied in order.
     */
    private ArrayList<ExperimentConfig> filterNewExperiments(
            List<ExperimentConfig> experiments,
            Set<String> activeExperimentNames) {
        ArrayList<ExperimentConfig> newExperiments = new ArrayList<>();
        for (ExperimentConfig experiment : experiments) {
            if (!activeExperimentNames.contains(experiment.getName())) {
                newExperiments.add(experiment);
            }
        }
        return newExperiments;
    }

    /**
     * Keeps active properties whose names are not in the replacement set; these are the ones to
     * clear.
     */
    private ArrayList<AnalyticsClient.ConditionalProperty> filterStaleProperties(
            List<AnalyticsClient.ConditionalProperty> activeProperties,
            Set<String> replacementExperimentNames) {
        ArrayList<AnalyticsClient.ConditionalProperty> stalePropeties = new ArrayList<>();
        for (AnalyticsClient.ConditionalProperty conditionalProperty : activeProperties) {
            if (!replacementExperimentNames.contains(conditionalProperty.name)) {
                stalePropeties.add(conditionalProperty);
            }
        }
        return stalePropeties;
    }

    private int getMaxProperties() {
        if (maxProperties == null) {
            AnalyticsClient analyticsClient = analyticsProvider.get();
            maxProperties = analyticsClient.getMaxUserProperties(origin);
        }
        return maxProperties;
    }

    private void clearProperty(String name) {
        AnalyticsClient analyticsClient = analyticsProvider.get();
        analyticsClient.clearConditionalUserProperty(name, null, null);
    }

    private void clearProperties(Collection<AnalyticsClient.ConditionalProperty> properties) {
        for (AnalyticsClient.ConditionalProperty property : properties) {
            clearProperty(property.name);
        }
    }

    private void updateExperiments(List<ExperimentConfig> experiments) throws ExperimentException {
        // An empty replacement list means nothing should remain, so every property for the origin
        // is cleared.
        if (experiments.isEmpty()) {
            clearAll();
            return;
        }

        Set<String> replacementExperimentNames = new HashSet<>();
        for (ExperimentConfig experiment : experiments) {
            replacementExperimentNames.add(experiment.getName());
        }

        List<AnalyticsClient.ConditionalProperty> activeProperties = getActiveProperties();

        Set<String> activeExperimentNames = new HashSet<>();
        for (AnalyticsClient.ConditionalProperty property : activeProperties) {
            activeExperimentNames.add(property.name);
        }

        // Example: active {A, B} and replacement {B, C} give stale [A] and new [C]; B is
        // untouched.
        ArrayList<AnalyticsClient.ConditionalProperty> staleProperties =
                filterStaleProperties(activeProperties, replacementExperimentNames);

        // Clearing runs before applying so the freed slots count toward the limit in
        // applyExperiments.
        clearProperties(staleProperties);

        ArrayList<ExperimentConfig> newExperiments =
                filterNewExperiments(experiments, activeExperimentNames);

        applyExperiments(newExperiments);
    }

    private void checkAvailable() throws ExperimentException {
        // A null client from the provider means the SDK is absent; this runs before any read or
        // write.
        if (analyticsProvider.get() == null) {
            throw new ExperimentException(
                    "The Analytics SDK is not available. Please check that the Analytics SDK is "
                            + "included in your app dependencies.");
        }
    }

    public void clearAll() throws ExperimentException {
        checkAvailable();
        List<AnalyticsClient.ConditionalProperty> activeProperties = getActiveProperties();
        clearProperties(activeProperties);
    }

    public void replaceExperiments(List<Map<String, String>> replacementExperiments)
            throws ExperimentException {
        checkAvailable();
        // The availability check comes first, so a missing SDK is reported even for a null list.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        List<ExperimentConfig> experiments = parseExperiments(replacementExperiments);
        updateExperiments(experiments);
    }
}
