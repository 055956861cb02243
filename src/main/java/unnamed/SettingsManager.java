package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flags that the push service sets while it runs, and the fetch statistics of each host,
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

    /**
     * The fetch statistics kept for the host of url, created on first use; null for a null url.
     * A url that can't be parsed throws.
     */
    public FetchStats getStats(String url) throws MalformedURLException {
        if (url == null) {
            return null;
        }
        String host = new URL(url).getHost();
        FetchStats result = stats.get(host);
        if (result == null) {
            stats.putIfAbsent(host, new FetchStats());
            result = stats.get(host);
        }
        return result;
    }
}
