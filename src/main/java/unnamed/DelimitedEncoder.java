/*
 * Base for encoders that write one value through a JSONSerializer shared per thread, along with a
 * delimiter character that a subclass may read and replace while it encodes.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

public abstract class DelimitedEncoder implements BaseFormatter {
    public static final ThreadLocal<JSONSerializer> CURRENT_CONTEXT = new ThreadLocal<JSONSerializer>();
    public static final ThreadLocal<Character> CURRENT_DELIMITER = new ThreadLocal<Character>();

    public static final Character DEFAULT_DELIMITER = ',';

    public abstract void encodeValue(Object object);

    /**
     * Returns the delimiter as CURRENT_DELIMITER holds it after encodeValue, so a subclass that
     * resets it changes the separator the caller uses next.
     */
    public final char encodeWithDelimiter(JSONSerializer serializer, Object object, char delimiter) {
        CURRENT_CONTEXT.set(serializer);
        CURRENT_DELIMITER.set(delimiter);
        encodeValue(object);
        CURRENT_CONTEXT.set(null);
        return CURRENT_DELIMITER.get();
    }

}
