/*
 * Contract for an in-memory cache of recyclable resources keyed by CacheRequest. Put and remove
 * may return a resource or null, clearMemory and trimMemory shrink it, and a registered listener
 * is told of removed resources.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MemoryCache2 {
    void clearMemory();

    public interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull RecyclableResource<?> recyclableResource);
    }

    @Nullable
    RecyclableResource<?> put(@NonNull CacheRequest cacheRequest, @Nullable RecyclableResource<?> recyclableResource);

    void setResourceRemovedListener(@NonNull ResourceRemovedListener resourceRemovedListener);

    @Nullable
    RecyclableResource<?> remove(@NonNull CacheRequest cacheRequest);

    void trimMemory(int level);
}
