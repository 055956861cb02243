package unnamed;

/**
 * Converter that treats null as zero millis.
 */
public class ZeroInstantConverter extends BaseConverter
                          implements InstantConversion, PartialConversion, DurationConversion, PeriodConversion, IntervalConversion {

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
    @Override public long getInstantMillis(Object object) {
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
    @Override public void setIntoInterval(WritableInterval mutableInterval, Object object, CalendarSystem chrono) {
        mutableInterval.setChronology(chrono);
        // The time is read once so both ends match, giving a zero-length interval.
        long now = TimeUtils.currentTimeMillis();
        mutableInterval.setInterval(now, now);
    }

    /**
     * Clears the period by setting it to null.
     *
     * @param mutablePeriod  the period to modify
     * @param object  the object to convert
     * @param chrono  the chronology to use
     */
    @Override public void setIntoPeriod(WritablePeriod mutablePeriod, Object object, CalendarSystem chrono) {
        mutablePeriod.setPeriod((PeriodValue) null);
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
