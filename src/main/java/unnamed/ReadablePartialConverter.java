/*
 * A Joda-Time converter for ReadablePartial sources, shared through INSTANCE. getPartialValues
 * reads each field type of the target fieldSet from the source partial, then validates the values
 * with the chronology. getChronology uses the partial's own chronology when none is supplied,
 * normalised by DateTimeUtils.getChronology, and the zone overload then applies the zone.
 */
package unnamed;




import org.joda.time.ReadablePartial;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.PartialConverter;
import org.joda.time.DateTimeUtils;
import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;

/**
 * Converter that handles {@link ReadablePartial} objects.
 */
public class ReadablePartialConverter extends AbstractConverter implements PartialConverter {

    public final static ReadablePartialConverter INSTANCE = new ReadablePartialConverter();

    @Override
    public Class<?> getSupportedType() {
        return ReadablePartial.class;
    }

    @Override
    public int[] getPartialValues(ReadablePartial fieldSet, Object object, Chronology chrono) {
        ReadablePartial partial = (ReadablePartial) object;
        int size = fieldSet.size();
        int[] values = new int[size];
        for (int i = 0; i < size; i ++) {
            // The values follow the target fieldSet's order, not the source's; Joda throws
            // IllegalArgumentException if the source lacks a field.
            values[i] = partial.get(fieldSet.getFieldType(i));
        }
        // Validation throws if any value is out of range for the chronology, so callers never get
        // an invalid array.
        chrono.validate(fieldSet, values);
        return values;
    }

    @Override
    public Chronology getChronology(Object object, DateTimeZone zone) {
        Chronology chrono = getChronology(object, (Chronology) null);
        return chrono.withZone(zone);
    }

    @Override
    public Chronology getChronology(Object object, Chronology chrono) {
        if (chrono == null) {
            ReadablePartial partial = (ReadablePartial) object;
            chrono = partial.getChronology();
            chrono = DateTimeUtils.getChronology(chrono);
        }
        return chrono;
    }
}
