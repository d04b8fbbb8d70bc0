/*
 * Builds one experiment from a string map, taking its id and its variant id under fixed keys, and
 * refuses the map when either value is missing. The result can be turned into an analytics
 * conditional property under an origin the caller gives, named by the experiment id and valued
 * with the variant id.
 */
package app.analytics;

import android.text.TextUtils;

import app.analytics2.AnalyticsClient;

import java.util.Map;

/** One experiment of a replacement list: its id and the variant the user is in. */
public class ExperimentConfig {
    /**
     * Map keys read by fromMap; both also appear in its error message.
     */
    static final String EXPERIMENT_ID = "experimentId";
    static final String VARIANT_ID = "variantId";

    private final String experimentId;
    private final String variantId;

    private ExperimentConfig(String experimentId, String variantId) {
        this.experimentId = experimentId;
        this.variantId = variantId;
    }

    public static ExperimentConfig fromMap(Map<String, String> experiment) throws ExperimentException {
        String experimentId = experiment.get(EXPERIMENT_ID);
        String variantId = experiment.get(VARIANT_ID);
        // TextUtils.isEmpty treats null and "" alike, so a map such as {experimentId=exp1} with no
        // variantId throws, and the message shows the whole map.
        if (TextUtils.isEmpty(experimentId) || TextUtils.isEmpty(variantId)) {
            throw new ExperimentException("The experiment map needs " + EXPERIMENT_ID + " and " + VARIANT_ID + ": " + experiment);
        }
        return new ExperimentConfig(experimentId, variantId);
    }

    public String getName() {
        return experimentId;
    }

    /**
     * Makes a new property on each call, so callers may change the one they get without touching
     * this experiment.
     */
    public AnalyticsClient.ConditionalProperty toConditionalProperty(String origin) {
        AnalyticsClient.ConditionalProperty property = new AnalyticsClient.ConditionalProperty();
        property.origin = origin;
        property.name = experimentId;
        property.value = variantId;
        return property;
    }
}
