/*
 * Collects header name/value pairs passed to onResult into a map that sorts and matches names
 * ignoring letter case, and answers lookups from it; the body array is held alongside and returned
 * as is.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class CaseInsensitiveHeaders implements ResultCallback3 {
    public byte[] body;
    public TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public void onResult(String header, String value) {
        // A name already present in any letter case has its value replaced.
        headers.put(header, value);
    }

    public String get(String header) {
        String result = headers.get(header);
        if (result == null) {
            result = "";
        }
        return result;
    }

    public Iterator<String> names() {
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }

    public boolean contains(String header) {
        return headers.containsKey(header);
    }

    public byte[] getBody() {
        return body;
    }
}
