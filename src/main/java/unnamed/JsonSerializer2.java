package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a value of type T into a JSON tree node. Registered with GsonBuilder, it is run through a
 * TreeTypeAdapter.
 */
public interface JsonSerializer2<T> {

    /**
     * @param src the value to write, never null
     * @param typeOfSrc the type the adapter was asked for
     * @param context the context of the adapter running this serializer
     */
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
