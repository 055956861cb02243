/*
 * Reads one property's value through a deserializer looked up from the reader's registry, then
 * either assigns the value or queues itself for later resolution.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class ObjectDeserializer extends BaseDeserializer {
    public JsonDeserializer valueDeserializer;

    public ObjectDeserializer(JsonTypeRegistry registry, Class<?> parent, PropertyInfo property) {
        super(parent, property);
    }

    @Override
    public int getLength() {
        // Reports 2 until deserialize has looked up valueDeserializer, then that deserializer's
        // length.
        if (valueDeserializer != null) {
            return valueDeserializer.getLength();
        } else {
            return 2;
        }
    }

    /**
     * 反序列化
     */
    @Override
    public void deserialize(JsonReader2 reader, Object target, Type type, Map<String, Object> extensions) {
        if (valueDeserializer == null) {
            // Looked up on the first call and cached for later calls.
            valueDeserializer = reader.getRegistry().getDeserializer(property);
        }
        if (type instanceof ParameterizedType) {
            reader.getContext().setContextType(type);
        }
        Object value = valueDeserializer.deserialize(reader, getParent(), property.getName2());
        int token = reader.getToken();
        // A token of 1 queues this deserializer on the reader's resolve task with the current
        // context and resets the token to 0 instead of assigning the value. Otherwise a null
        // target puts the value into extensions under the property name.
        if (token == 1) {
            JsonReader2.ResolveTask task = reader.getResolveTask();
            task.addTask(this);
            task.setContext(reader.getContext());
            reader.setToken(0);
        } else {
            if (target == null) {
                extensions.put(property.getName2(), value);
            } else {
                setValue(target, value);
            }
        }
    }
}
