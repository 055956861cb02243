package unnamed;

import org.joda.time.PeriodType;

/**
 * Every object passed in must be a PeriodValue, or the casts throw ClassCastException.
 */
public class PeriodCodec extends BaseConverter implements PeriodValueConverter {
    public final static PeriodCodec INSTANCE = new PeriodCodec();

    @Override
    public PeriodType getPeriodType(Object object) {
        return ((PeriodValue) object).getPeriodType();
    }

    @Override
    public void setInto(WritablePeriodValue mutablePeriod, Object object, ChronologyBase chronology) {
        // Copies the period into mutablePeriod; chronology is not used.
        mutablePeriod.setPeriod((PeriodValue) object);
    }

    @Override
    public Class<?> getSupportedType() {
        return PeriodValue.class;
    }
}
