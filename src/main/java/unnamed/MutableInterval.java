package unnamed;

import org.joda.time.Chronology;
import org.joda.time.ReadableInterval;

/**
 * An interval whose start, end and chronology can be modified.
 */
public interface MutableInterval extends ReadableInterval {

    //-----------------------------------------------------------------------
    /**
     * Sets this interval from a start and end instant.
     *
     * @param startInstant the start of the interval
     * @param endInstant   the end of the interval
     */
    void setInterval(long startInstant, long endInstant);

    /**
     * Sets this interval from another interval.
     */
    void setInterval(ReadableInterval interval);

    /**
     * Sets the chronology of the interval.
     *
     * @param chrono the chronology to use
     */
    void setChronology(Chronology chrono);
}
