/*
 * Adds nothing to DiskBitmapCache; its constructor forwards both directories and the listener.
 */
package unnamed;

import java.io.File;

public class FileDiskCache extends DiskBitmapCache {
    
    public FileDiskCache(File cacheDir, File reserveCacheDir, FileCacheListener listener) {
        super(cacheDir, reserveCacheDir, listener);
    }
}
