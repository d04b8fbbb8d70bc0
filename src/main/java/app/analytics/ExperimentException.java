/*
 * Checked exception that ExperimentConfig.fromMap throws for an incomplete experiment map.
 */
package app.analytics;

public class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
