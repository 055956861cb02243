package unnamed;

/**
 * Provides a timestamp (in millis).
 */
public interface TimeStamped extends Comparable<TimeStamped> {

    /**
     * The timestamp in millis.
     */
    long getMillis();

}
