package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class that implements a size constrained LRU cache that evicts the least recently used item in
 * the cache when the maximum size is reached.
 *
 * <p>On construction the maximum size of the cache is set and its units are defined by
 * implementations of {@link #getSize(Object)}.
 *
 * <p>Implementations can also choose to override {@link #onItemEvicted(Object, Object)},
 * which will be called when an item is evicted from the cache.
 *
 * @param <T> The type of the cache's keys.
 * @param <Y> The type of the cache's elements. Ideally the type will correspond to units used for
 *            {@link #maxSize}.
 */
public class LruCache2<T, Y> {
    /**
     * Access order (the third argument, true) moves an entry to the end on get or put. Iteration
     * therefore starts at the least recently used entry. 100 is only the initial capacity.
     */
    public final Map<T, Y> cache = new LinkedHashMap<>(100, 0.75f, true);
    public final long initialMaxSize;
    public long maxSize;
    /**
     * Sum of getSize for stored non-null items; null items are stored but not counted.
     */
    public long currentSize;

    /**
     * Creates a cache with the given maximum size.
     *
     * @param size The maximum size of the cache, the units must match the units used in
     *             {@link #getSize(Object)}.
     */
    public LruCache2(long size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    /**
     * Returns the maximum sum of the sizes of the items in the cache before eviction.
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * Returns the size of a single item; every item counts as 1 unless overridden.
     */
    public int getSize(@Nullable Y item) {
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key  The key of the evicted item.
     * @param item The evicted item.
     */
    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    /**
     * Returns the item in the cache for the given key or null if no such item exists.
     *
     * @param key The key to check.
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        return cache.get(key);
    }

    /**
     * Adds the given item to the cache with the given key and returns any previous entry for the
     * given key that may have already been in the cache.
     *
     * <p>If the size of the item is not smaller than the maximum cache size, the item will not be
     * added to the cache and instead {@link #onItemEvicted(Object, Object)} will be called
     * synchronously with the given object.
     *
     * @param key  The key to add the item at.
     * @param item The item to add.
     */
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final long itemSize = getSize(item);
        // An item at or above maxSize is rejected and reported as evicted, and any entry already
        // under the key stays. With default sizes and maxSize 1, nothing is ever stored.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }
        @Nullable Y old = cache.put(key, item);
        if (old != null) {
            currentSize -= getSize(old);
            // A value replaced by an equal one is not reported as evicted.
            if (!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        // The new entry is most recently used, so it is removed last.
        trimToMaxSize();
        return old;
    }

    /**
     * Removes the item at the given key and returns the removed item if present, and null otherwise.
     *
     * @param key The key to remove the item at.
     */
    @Nullable
    public synchronized Y remove(@NonNull T key) {
        // Removal here does not call onItemEvicted.
        Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    /**
     * Removes items from the cache until the sum of the sizes of the remaining items is not greater
     * than the given size.
     *
     * @param size The size the cache should not exceed.
     */
    public synchronized void trimToSize(long size) {
        Map.Entry<T, Y> last;
        // Each pass takes a fresh iterator to remove the head, the least recently used entry.
        // next() throws if the map empties while currentSize is still above size.
        while (currentSize > size) {
            Iterator<Map.Entry<T, Y>> cacheIterator = cache.entrySet().iterator();
            last = cacheIterator.next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            cacheIterator.remove();
            // Called after the entry is gone, while the lock is still held.
            onItemEvicted(key, toRemove);
        }
    }

    /**
     * Clears all items from the cache.
     */
    public void clearMemory() {
        trimToSize(0);
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }
}
