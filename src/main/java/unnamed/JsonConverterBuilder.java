package unnamed;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Builds a {@link JsonConverter}, with the type adapters (a Gson {@code TypeAdapter},
 * {@code JsonSerializer} or {@code JsonDeserializer}) registered for the given types.
 */
public class JsonConverterBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public JsonConverterBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public JsonConverter create() {
        return new JsonConverter(builder.create());
    }

    public JsonConverter build() {
        return create();
    }
}
