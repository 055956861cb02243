package unnamed;

/**
 * A JSON tree node that can give its value as text. The base version throws, naming the
 * subclass; PrimitiveValue overrides it.
 */
public abstract class BaseJsonElement extends JsonElement {

    public String getAsNumber() {
        throw new UnsupportedOperationException(this.getClass().getSimpleName());
    }
}
