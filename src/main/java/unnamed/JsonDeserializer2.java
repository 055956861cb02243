package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a JSON tree node into a value of type T. Registered with GsonBuilder, it is run through a
 * TreeTypeAdapter.
 */
public interface JsonDeserializer2<T> {

    /**
     * @param json the node read, never JSON null
     * @param typeOfT the type the adapter was asked for
     * @param context the context of the adapter running this deserializer
     */
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context);
}
