package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads the web page's numbers leniently for int / Integer / long / Long fields: a JSON number, a
 * number in a string, or null / an empty or unparsable string (read as 0), so that scheme beans
 * don't fail on them.
 */
public class NumberTypeAdapter implements JsonDeserializer<Number>, JsonSerializer<Number> {

    @Override
    public Number deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        long value = 0;
        if (json != null && json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                value = primitive.getAsBoolean() ? 1 : 0;
            } else {
                String text = primitive.getAsString().trim();
                try {
                    value = Long.parseLong(text);
                } catch (NumberFormatException e) {
                    try {
                        value = (long) Double.parseDouble(text);
                    } catch (NumberFormatException e2) {
                        value = 0;
                    }
                }
            }
        }
        if (typeOfT == int.class || typeOfT == Integer.class) {
            return (int) value;
        }
        return value;
    }

    @Override
    public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
