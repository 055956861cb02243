/*
 * Keeps cached files while the running total stays within a positive size limit; the file and
 * count are not consulted.
 */
package unnamed;

import java.io.File;

public class MaxSizeCachePolicy extends CachePolicy {

	public final long maxSize;
	
	public MaxSizeCachePolicy(long maxSize) {
		if (maxSize <= 0) {
			throw new IllegalArgumentException("Max size must be positive number!");
		}
		this.maxSize = maxSize;
	}
	
	@Override
	public boolean shouldKeep(File file, long totalSize, int count) {
		return totalSize <= maxSize;
	}

}
