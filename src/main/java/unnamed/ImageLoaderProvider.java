/*
 * Lazily builds one shared VideoCacheServer in the external video directory, with a 536870912-byte
 * limit and file names taken from the last URI segment. Later calls return it and ignore their
 * context.
 */
package unnamed;

import android.content.Context;

public class ImageLoaderProvider {
    
    public static VideoCacheServer imageLoader;

    public static VideoCacheServer getImageLoader(Context context) {
        if (imageLoader == null) {
            // 512 MB cache limit
            imageLoader =
                new VideoCacheServer.Builder(context).cacheDirectory(StorageDirs.getExternalDir(context, StorageDirs.VIDEO_DIRECTORY)).maxCacheSize(536870912L).fileNameGenerator(
                    new UriLastSegmentResolver()).build();
        }
        return imageLoader;
    }
}
