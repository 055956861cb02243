package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flags that the push service sets while it runs, kept for the life of the process.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }
}
