package unnamed;

import java.util.LinkedHashMap;

/**
 * The fields of one JSON object that a request sends, in the order they were put; {@link JsonParser} writes it
 * out as a JSON object.
 */
public class JsonParams extends LinkedHashMap<String, String> {
}
