package unnamed;

/**
 * Converter for {@link in2} intervals.
 */
public class jn2 extends c1
        implements xc1, wg0, ve2 {

    /**
     * Singleton instance.
     */
    public static final jn2 a = new jn2();

    /**
     * Reports in2 as the type this converter handles.
     */
    @Override
    public Class<?> j() {
        return in2.class;
    }

    @Override
    public void i(bn2 interval, Object object, rv chrono) {
        // An explicit chrono wins; null falls back to the input interval's own chronology.
        in2 input = (in2) object;
        interval.setInterval(input);
        if (chrono != null) {
            interval.setChronology(chrono);
        } else {
            interval.setChronology(input.getChronology());
        }
    }

    @Override
    public boolean g(Object object, rv chrono) {
        // Every in2 is accepted, whatever chrono is given.
        return true;
    }

    @Override
    public long c(Object object) {
        return ((in2) object).toDurationMillis();
    }

    @Override
    public void f(cn2 fieldSet, Object object, rv chrono) {
        in2 input = (in2) object;
        // Each returned value is written to fieldSet at the same index.
        chrono = (chrono == null ? x80.j(input) : chrono);
        int[] values = chrono.get(fieldSet, input.getStartMillis(), input.getEndMillis());
        for (int i = 0; i < values.length; i++) {
            fieldSet.setValue(i, values[i]);
        }
    }
}
