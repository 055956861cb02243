package unnamed;

import java.util.Collection;

/**
 * A memory cache of bitmaps by key that can report the keys it holds.
 */
public interface BitmapMemoryCache {
    Collection<String> snapshotKeys();
}
