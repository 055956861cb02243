package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads one property of a bean. readInto reads the property's value from the parser into the
 * target; addItem stores a value that was resolved later.
 */
public abstract class BaseDeserializer {
    /** The class that declares the property, or null. */
    public final Class<?> clazz;
    /** The property written to, or null when a subclass stores values elsewhere. */
    public final PropertyInfo property;

    public BaseDeserializer(Class<?> clazz, PropertyInfo property) {
        this.clazz = clazz;
        this.property = property;
    }

    public abstract void readInto(DefaultJSONParser parser, Object target, Type type, Map<String, Object> fieldValues);

    /**
     * Sets the property of target to value. Failures surface as JSONException naming the member.
     */
    public void addItem(Object target, Object value) {
        try {
            property.setValue(target, value);
        } catch (Exception e) {
            throw new JSONException("set property error, " + property.getMemberName(), e);
        }
    }
}
