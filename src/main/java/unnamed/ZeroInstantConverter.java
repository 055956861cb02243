package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadWritableInterval;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadablePeriod;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.IntervalConverter;
import org.joda.time.convert.PartialConverter;
import org.joda.time.convert.PeriodConverter;

/**
 * Converter that treats null as zero millis.
 */
public class ZeroInstantConverter extends AbstractConverter
                          implements InstantConverter, PartialConverter, DurationConverter, PeriodConverter, IntervalConverter {

    /**
     * Singleton instance of this class.
     */
    public static final ZeroInstantConverter INSTANCE = new ZeroInstantConverter();

    /**
     * Gets the null millis value, which is zero.
     *
     * @param object  the object to convert
     * @return the millisecond value
     */
    @Override public long getDurationMillis(Object object) {
        // Every object, including null, maps to zero milliseconds.
        return 0L;
    }

    /**
     * Sets the chronology and an empty interval at the current time into the interval.
     *
     * @param mutableInterval  the interval to modify
     * @param object  the object to convert
     * @param chrono  the chronology to use
     * @throws NullPointerException if the interval is null
     */
    @Override public void setInto(ReadWritableInterval mutableInterval, Object object, Chronology chrono) {
        mutableInterval.setChronology(chrono);
        // The time is read once so both ends match, giving a zero-length interval.
        long now = DateTimeUtils.currentTimeMillis();
        mutableInterval.setInterval(now, now);
    }

    /**
     * Clears the period by setting it to null.
     *
     * @param mutablePeriod  the period to modify
     * @param object  the object to convert
     * @param chrono  the chronology to use
     */
    @Override public void setInto(ReadWritablePeriod mutablePeriod, Object object, Chronology chrono) {
        mutablePeriod.setPeriod((ReadablePeriod) null);
    }

    /**
     * Returns the type handled by this converter.
     *
     * @return {@code null}
     */
    @Override public Class<?> getSupportedType() {
        // The class doc describes this converter as the one for null input.
        return null;
    }

}
