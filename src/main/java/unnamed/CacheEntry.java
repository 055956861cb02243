package unnamed;

/**
 * One cached response body and the key it is stored under.
 */
public class CacheEntry {
    public final String key;
    public final byte[] data;

    public CacheEntry(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
