/*
 * Joda-Time converter for Long objects: the number is read directly as milliseconds, both for an
 * instant and for a duration. INSTANCE is a shared instance.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.InstantConverter;
import org.joda.time.convert.PartialConverter;

/**
 * 将 Long 对象转换为 long 值
 *
 */
public class LongSerializer extends AbstractConverter implements InstantConverter, PartialConverter,
        DurationConverter {
    public static final LongSerializer INSTANCE = new LongSerializer();

    @Override
    public Class<?> getSupportedType() {
        return Long.class;
    }

    @Override
    public long getDurationMillis(Object ch) {
        return ((Long)ch).longValue();
    }

    @Override
    public long getInstantMillis(Object ch, Chronology key) {
        // The chronology is ignored. Any object that is not a Long fails the cast.
        return ((Long)ch).longValue();
    }

}
