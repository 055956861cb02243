package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeFieldType;
import org.joda.time.Instant;

/**
 * A readable instant of time.
 * <p>
 * This interface only gives access to retrieve data.
 */
public interface Moment extends Comparable<Moment> {
    long getMillis();

    Chronology getChronology();

    int get(DateTimeFieldType type) ;

    Instant toInstant();

    /**
     * Moment also extends Comparable, so instances can be sorted as well as checked directly.
     */
    boolean isBefore(Moment instant) ;
}
