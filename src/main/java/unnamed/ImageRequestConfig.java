/*
 * Bundles a MemoryCache2, an mn and a DecodeFormat with a Handler on the main looper, so code
 * holding this object can post work to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;

public final class ImageRequestConfig {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MemoryCache2 requestManager;
    public final mn bitmapPool;
    public final DecodeFormat decodeFormat;

    public ImageRequestConfig(MemoryCache2 requestManager, mn bitmapPool, DecodeFormat decodeFormat) {
        this.requestManager = requestManager;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }
}
