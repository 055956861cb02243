/*
 * Abstract base giving each subclass one public, mutable long timestamp.
 */
package unnamed;

public abstract class TimestampHolder {

    public long timestamp;
}
