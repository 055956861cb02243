package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Response bodies kept for requests that may be answered from the cache (TaskCacheType.READ_CACHE),
 * by cache id.
 */
public class JsonCache {
    public static final Map<String, String> entries = new HashMap<>();

    /**
     * Drops the entry; returns how many were removed.
     */
    public static synchronized Integer remove(String cacheId) {
        return entries.remove(cacheId) != null ? 1 : 0;
    }
}
