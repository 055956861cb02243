package unnamed;

public class MillisValueHandler extends BaseConverter implements DurationMillisConverter, PeriodValueConverter {

    public static final MillisValueHandler INSTANCE = new MillisValueHandler();

    @Override
    public void setFieldValues(final MutablePeriod mutablePeriod, final Object instant, final CalendarSystem chronology) {
        final int[] values = ChronologyUtils.getChronology(chronology).get(mutablePeriod, ((TimeStamped) instant).getMillis());
        for (int i = 0; i < values.length; i++) {
            mutablePeriod.setValue(i, values[i]);
        }
    }

    @Override
    public long toMillis(final Object object) {
        return ((TimeStamped) object).getMillis();
    }

    @Override
    public Class<?> getValueType() {
        return TimeStamped.class;
    }
}
