package unnamed;

/**
 * 将 Long 对象转换为 long 值
 *
 */
public class LongSerializer extends BaseConverter implements ValueConverter, ContextualConverter,
        TypedConverter {
    public static final LongSerializer INSTANCE = new LongSerializer();

    @Override
    public Class<?> getValueType() {
        return Long.class;
    }

    @Override
    public long toLong(Object ch) {
        // A non-Long argument throws ClassCastException, and null throws NullPointerException. The
        // context argument of the overload below is ignored.
        return ((Long)ch).longValue();
    }

    @Override
    public long toLong(Object ch, ConversionContext key) {
        return ((Long)ch).longValue();
    }

}
