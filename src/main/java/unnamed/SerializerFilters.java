package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.JavaBeanSerializer;

/**
 * Runs the filters registered on a serializer around one bean: before and after filters, name
 * and property filters, and key and value rewriting.
 */
public final class SerializerFilters {

    private static final FilterRunner RUNNER = new FilterRunner();

    private SerializerFilters() {
    }

    /**
     * Runs the before filters; returns ',' when they wrote a property, otherwise separator.
     */
    public static char writeBefore(JSONSerializer serializer, Object object, char separator) {
        return RUNNER.before(serializer, object, separator);
    }

    /**
     * Runs the after filters; returns ',' when they wrote a property, otherwise separator.
     */
    public static char writeAfter(JSONSerializer serializer, Object object, char separator) {
        return RUNNER.after(serializer, object, separator);
    }

    /**
     * False when a property pre-filter drops the property by name.
     */
    public static boolean applyName(JSONSerializer serializer, Object object, String name) {
        return RUNNER.applyName(serializer, object, name);
    }

    /**
     * False when a property filter drops the property for its value.
     */
    public static boolean apply(JSONSerializer serializer, Object object, String name, Object value) {
        return RUNNER.apply(serializer, object, name, value);
    }

    /**
     * The key after every name filter has had its turn.
     */
    public static String processKey(JSONSerializer serializer, Object object, String key, Object value) {
        return RUNNER.key(serializer, object, key, value);
    }

    /**
     * The value after every value filter has had its turn.
     */
    public static Object processValue(JSONSerializer serializer, Object object, String key, Object value) {
        return RUNNER.value(serializer, object, key, value);
    }

    /**
     * Holds no filters of its own, so only the serializer's filters apply.
     */
    private static final class FilterRunner extends JavaBeanSerializer {

        FilterRunner() {
            super(Object.class);
        }

        char before(JSONSerializer serializer, Object object, char separator) {
            return writeBefore(serializer, object, separator);
        }

        char after(JSONSerializer serializer, Object object, char separator) {
            return writeAfter(serializer, object, separator);
        }

        String key(JSONSerializer serializer, Object object, String key, Object value) {
            return processKey(serializer, object, key, value);
        }

        Object value(JSONSerializer serializer, Object object, String key, Object value) {
            return processValue(serializer, null, object, key, value);
        }
    }
}
