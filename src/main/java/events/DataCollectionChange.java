package events;

/** Published when automatic data collection is switched on or off. */
public class DataCollectionChange {
    /**
     * true when collection was switched on, false when it was switched off.
     */
    public boolean enabled;
}
