package app.provider;

/** Hands out the analytics client, or null when there is none. */
public interface AnalyticsProvider<T> {
    /**
     * Callers must check for null before using the result.
     */
    T get();
}
