/*
 * Joda-Time converter that lets a ReadableInterval serve as the source for filling another
 * interval, for a duration in milliseconds, or for a period's field values. Callers reach it
 * through INSTANCE. Each method casts its Object argument to ReadableInterval, so the converter
 * must only be chosen for objects of that type.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadWritableInterval;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadableInterval;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.IntervalConverter;
import org.joda.time.convert.PeriodConverter;

/**
 * Converter for {@link ReadableInterval} intervals.
 */
public class ReadableIntervalConverter extends AbstractConverter
        implements IntervalConverter, DurationConverter, PeriodConverter {

    /**
     * Singleton instance.
     */
    public static final ReadableIntervalConverter INSTANCE = new ReadableIntervalConverter();

    /**
     * Reports ReadableInterval as the type this converter handles.
     */
    @Override
    public Class<?> getSupportedType() {
        return ReadableInterval.class;
    }

    @Override
    public void setInto(ReadWritableInterval interval, Object object, Chronology chrono) {
        // Copies start and end from the input, then sets the chronology to chrono when one is
        // given, otherwise to the input's own chronology.
        ReadableInterval input = (ReadableInterval) object;
        interval.setInterval(input);
        if (chrono != null) {
            interval.setChronology(chrono);
        } else {
            interval.setChronology(input.getChronology());
        }
    }

    @Override
    public boolean isReadableInterval(Object object, Chronology chrono) {
        // Every ReadableInterval is accepted, whatever chrono is given.
        return true;
    }

    @Override
    public long getDurationMillis(Object object) {
        return ((ReadableInterval) object).toDurationMillis();
    }

    @Override
    public void setInto(ReadWritablePeriod fieldSet, Object object, Chronology chrono) {
        ReadableInterval input = (ReadableInterval) object;
        // With no chronology passed, this falls back to the interval's own chronology via
        // DateTimeUtils, so the period fields are split in the same calendar system as the
        // interval.
        chrono = (chrono == null ? DateTimeUtils.getIntervalChronology(input) : chrono);
        // chrono.get splits the span between the start and end millis into one value per field of
        // fieldSet's period type, in field index order, and the loop writes each value back by
        // that index.
        int[] values = chrono.get(fieldSet, input.getStartMillis(), input.getEndMillis());
        for (int i = 0; i < values.length; i++) {
            fieldSet.setValue(i, values[i]);
        }
    }
}
