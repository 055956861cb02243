package unnamed;

/**
 * The JSON null node. All instances are equal; INSTANCE is the shared one.
 */
public final class JsonNull extends JsonElement {

    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof JsonNull;
    }
}
