package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.util.Map;

/**
 * Moves JSON tree nodes to and from token streams.
 */
public final class JsonWriters {

    private JsonWriters() {
    }

    /**
     * Reads the next value of in as a tree. An empty document reads as JsonNull.
     */
    public static JsonElement parse(JsonReader in) throws JsonParseException {
        boolean isEmpty = true;
        try {
            in.peek();
            isEmpty = false;
            return read(in);
        } catch (EOFException e) {
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Writes element, and everything under it, to out. A null element is written as JSON null.
     */
    public static void write(JsonElement element, JsonWriter out) throws IOException {
        if (element == null || element.isJsonNull()) {
            out.nullValue();
        } else if (element.isJsonPrimitive()) {
            PrimitiveValue primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                out.value(primitive.getAsNumber2());
            } else if (primitive.isBoolean()) {
                out.value(primitive.getAsBoolean());
            } else {
                out.value(primitive.getAsNumber());
            }
        } else if (element.isJsonArray()) {
            out.beginArray();
            for (JsonElement e : element.getAsJsonArray()) {
                write(e, out);
            }
            out.endArray();
        } else if (element.isJsonObject()) {
            out.beginObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                out.name(e.getKey());
                write(e.getValue(), out);
            }
            out.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }

    private static JsonElement read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case STRING:
                return new PrimitiveValue(in.nextString());
            case NUMBER:
                return new PrimitiveValue(new LazilyParsedNumber(in.nextString()));
            case BOOLEAN:
                return new PrimitiveValue(in.nextBoolean());
            case NULL:
                in.nextNull();
                return JsonNull.INSTANCE;
            case BEGIN_ARRAY: {
                JsonArray array = new JsonArray();
                in.beginArray();
                while (in.hasNext()) {
                    array.add(read(in));
                }
                in.endArray();
                return array;
            }
            case BEGIN_OBJECT: {
                JsonObject object = new JsonObject();
                in.beginObject();
                while (in.hasNext()) {
                    object.add(in.nextName(), read(in));
                }
                in.endObject();
                return object;
            }
            default:
                throw new IllegalArgumentException("Unexpected token " + token);
        }
    }
}
