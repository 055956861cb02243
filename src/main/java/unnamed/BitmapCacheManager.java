/*
 * Holds one lazily created shared instance with a string-keyed bitmap cache; getInstance builds it
 * on the first call.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapCacheManager {

    public static BitmapCacheManager INSTANCE;

    public LruCache2<String, Bitmap> bitmapCache = new LruCache2<>(8388608);

    public static BitmapCacheManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BitmapCacheManager();
        }
        return INSTANCE;
    }
}
