/*
 * Joda-Time period converter for objects that already are ReadablePeriod. It reports the object's
 * own period type and copies its values into a mutable period; the chronology argument is not
 * used. INSTANCE is one shared converter.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.PeriodType;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadablePeriod;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.PeriodConverter;

/**
 * Every object passed in must be a ReadablePeriod, or the casts throw ClassCastException.
 */
public class PeriodCodec extends AbstractConverter implements PeriodConverter {
    public final static PeriodCodec INSTANCE = new PeriodCodec();

    @Override
    public PeriodType getPeriodType(Object object) {
        return ((ReadablePeriod) object).getPeriodType();
    }

    @Override
    public void setInto(ReadWritablePeriod mutablePeriod, Object object, Chronology chronology) {
        mutablePeriod.setPeriod((ReadablePeriod) object);
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadablePeriod.class;
    }
}
