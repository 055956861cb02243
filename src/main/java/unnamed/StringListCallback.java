package unnamed;

import java.util.List;

/**
 * Receives a list of strings loaded in the background.
 */
public interface StringListCallback {
    void onResult(List<String> list);
}
