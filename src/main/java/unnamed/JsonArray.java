package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array node: elements in the order they were added.
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {

    public final List<JsonElement> elements = new ArrayList<JsonElement>();

    /**
     * Appends element. A null element is stored as JsonNull.
     */
    public void add(JsonElement element) {
        elements.add(element == null ? JsonNull.INSTANCE : element);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonArray && ((JsonArray) o).elements.equals(elements));
    }
}
