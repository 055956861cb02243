package unnamed;

/**
 * Simple String implementation of {@link FileCacheListener}.
 */
public class HashKeyGenerator implements FileCacheListener {
    @Override
    public String hashString(String string) {
        // Different strings can yield the same key. A null string throws NullPointerException.
        return String.valueOf(string.hashCode());
    }
}
