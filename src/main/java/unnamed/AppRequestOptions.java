/*
 * Gives static shortcuts that each create a new AppRequestOptions and apply one BaseImageOptions
 * setting: a bitmap transformation, a resource class, a Glide disk cache strategy or a cache key.
 * Each shortcut returns the resulting options so callers can chain more settings.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AppRequestOptions extends BaseImageOptions<AppRequestOptions> {

    @CheckResult
    @NonNull
    public static AppRequestOptions withTransformation(@NonNull ImageTransformation<Bitmap> transformation) {
        return new AppRequestOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().resourceClass(resourceClass);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new AppRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions withOption(@NonNull CacheRequest key) {
        return new AppRequestOptions().cacheKey(key);
    }
}
