/*
 * Joda-Time converter that reads a TimeStamped object's millisecond value as a duration or splits
 * it into period fields. getSupportedType tells the converter lookup which class it handles; any
 * other type fails the cast.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.PeriodConverter;

public class MillisValueHandler extends AbstractConverter implements DurationConverter, PeriodConverter {

    public static final MillisValueHandler INSTANCE = new MillisValueHandler();

    @Override
    public void setInto(final ReadWritablePeriod mutablePeriod, final Object instant, final Chronology chronology) {
        // A null chronology falls back to the default ISO chronology. The millis are broken into
        // one value per field of the period's type, and those values are copied in order.
        final int[] values = DateTimeUtils.getChronology(chronology).get(mutablePeriod, ((TimeStamped) instant).getMillis());
        for (int i = 0; i < values.length; i++) {
            mutablePeriod.setValue(i, values[i]);
        }
    }

    @Override
    public long getDurationMillis(final Object object) {
        return ((TimeStamped) object).getMillis();
    }

    @Override
    public Class<?> getSupportedType() {
        return TimeStamped.class;
    }
}
