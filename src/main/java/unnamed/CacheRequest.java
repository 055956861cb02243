package unnamed;

import com.bumptech.glide.load.Key;

/**
 * A key of the image cache: the served Glide {@link Key} (its CHARSET and updateDiskCacheKey),
 * under the name the image code uses, so such keys can be handed to Glide itself.
 */
public interface CacheRequest extends Key {
}
