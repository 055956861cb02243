/*
 * Abstract Joda partial whose subclasses must supply a local millisecond value.
 */
package unnamed;

public abstract class ElapsedTime extends org.joda.time.base.AbstractPartial {
    private static final long serialVersionUID = 276453175381783L;

    public ElapsedTime() {
    }

    public abstract long getLocalMillis();
}
