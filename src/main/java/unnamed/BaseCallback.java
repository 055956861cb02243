package unnamed;

import java.util.Iterator;

/**
 * Read side of a set of HTTP header fields with an optional body: a field's value by name, the
 * names, whether a field is there, and the body bytes.
 */
public interface BaseCallback {
    String get(String header);

    Iterator<String> names();

    boolean contains(String header);

    byte[] getBody();
}
