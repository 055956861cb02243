package unnamed;

import java.io.File;

/**
 * Files cached by request key.
 */
public interface FileCache {
    File getCachedFile(CacheRequest request);

    void requestFile(CacheRequest request, FileCacheCallback callback);

    interface FileCacheCallback {
    }
}
