package unnamed;

import java.io.File;

/**
 * Decides which cache files stay: asked per file with the total size and count so far.
 */
public abstract class CachePolicy {
    public abstract boolean shouldKeep(File file, long totalSize, int count);
}
