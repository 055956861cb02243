/*
 * Base type for a JSON tree node, offering instanceof-based kind checks, checked downcasts and
 * JSON text through toString.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public boolean isJsonObject() {
        return this instanceof JsonObject;
    }

    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public boolean isJsonPrimitive() {
        return this instanceof PrimitiveValue;
    }

    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    /**
     * Each getAs cast throws IllegalStateException carrying the element's JSON text when the node
     * is of another kind.
     */
    public JsonObject getAsJsonObject() {
        if (this.isJsonObject()) {
            return (JsonObject)this;
        } else {
            throw new IllegalStateException("Not a JSON Object: " + this);
        }
    }

    public JsonArray getAsJsonArray() {
        if (this.isJsonArray()) {
            return (JsonArray)this;
        } else {
            throw new IllegalStateException("Not a JSON Array: " + this);
        }
    }

    public PrimitiveValue getAsJsonPrimitive() {
        if (this.isJsonPrimitive()) {
            return (PrimitiveValue)this;
        } else {
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
    }

    /**
     * Unless a subclass overrides it, this throws with the runtime class name.
     */
    public String getAsString() {
        throw new UnsupportedOperationException(this.getClass().getSimpleName());
    }

    /**
     * Serializes through JsonWriters into an in-memory writer. Lenient mode lets values that
     * strict JSON rejects, such as NaN, be written, and any IOException is rethrown as an
     * AssertionError.
     */
    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonWriters.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
