package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object node: members by name, in the order they were added.
 */
public final class JsonObject extends JsonElement {

    public final Map<String, JsonElement> members = new LinkedHashMap<String, JsonElement>();

    /**
     * Adds or replaces the member name. A null value is stored as JsonNull.
     */
    public void add(String name, JsonElement value) {
        members.put(name, value == null ? JsonNull.INSTANCE : value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonObject && ((JsonObject) o).members.equals(members));
    }
}
