/*
 * Keeps bitmaps in memory under string keys, bounded by a total byte size, and evicts the least
 * recently used entries first. The map runs in access order, so every get or put moves its key to
 * the end and the first entry iterated is the eldest. put and remove keep currentSize in step with
 * the map, and put then calls trimToSize to drop the eldest entries until the total fits maxSize.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache implements BitmapMemoryCache {
    public final LinkedHashMap<String, Bitmap> map;

    /**
     * Sum of sizeOf over all entries, in bytes; it must match the map or trimToSize throws.
     */
    public int currentSize;
    public final int maxSize;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The third argument, true, selects access order rather than insertion order.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    @Override
    public Collection<String> snapshotKeys() {
        synchronized (this) {
            return new HashSet<>(this.map.keySet());
        }
    }

    public final Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        Bitmap b;
        synchronized (this) {
            b = this.map.get(key);
        }
        return b;
    }

    public final boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // Replacing a key adds the new size and subtracts the old one; for example, 40,000 in
            // and 10,000 out raises the total by 30,000.
            this.currentSize += sizeOf(key, value);
            Bitmap previous = this.map.put(key, value);
            if (previous != null) {
                this.currentSize -= sizeOf(key, previous);
            }
        }
        // Runs outside the lock; trimToSize takes the lock once per eviction. A single bitmap
        // larger than maxSize is evicted here at once, yet put still returns true.
        trimToSize(this.maxSize);
        return true;
    }

    public final Bitmap remove(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            Bitmap previous = this.map.remove(key);
            if (previous != null) {
                this.currentSize -= sizeOf(key, previous);
            }
            return previous;
        }
    }

    public final void trimToSize(int maxSize) {
        while (true) {
            Map.Entry<String, Bitmap> entry;
            String key;
            Bitmap value;
            synchronized (this) {
                if (this.currentSize < 0 || (this.map.isEmpty() && this.currentSize != 0)) {
                    throw new IllegalStateException(getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                } else if (this.currentSize <= maxSize || this.map.isEmpty()) {
                    break;
                } else {
                    entry = this.map.entrySet().iterator().next();
                    key = entry.getKey();
                    value = entry.getValue();
                    this.map.remove(key);
                    this.currentSize -= sizeOf(key, value);
                }
            }
        }
    }

    public final int sizeOf(String key, Bitmap value) {
        // Bytes per row times rows; for example, a 100x100 ARGB_8888 bitmap is 400 * 100 = 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", new Object[]{Integer.valueOf(this.maxSize)});
    }
}
