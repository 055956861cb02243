package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flags that the push service sets while it runs, and the fetch statistics of each address,
 * kept for the life of the process.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    private final Map<String, FetchStats> stats = new ConcurrentHashMap<>();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }

    /** The fetch statistics kept for url, created on first use; null for a null url. */
    public FetchStats getStats(String url) {
        if (url == null) {
            return null;
        }
        FetchStats result = stats.get(url);
        if (result == null) {
            stats.putIfAbsent(url, new FetchStats());
            result = stats.get(url);
        }
        return result;
    }
}
