/*
 * Builds an EngineKey from a source object, a request, a size, transformations, two classes and
 * options. Each argument is passed through unchanged, with no checks or caching.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.util.Map;

public class EngineKeyFactory {
    public EngineKey buildKey(Object obj, CacheRequest cacheRequest, int width, int height, Map<Class<?>, ImageTransformation<?>> map, Class<?> resourceClass, Class<?> transcodeClass, Options options) {
        return new EngineKey(obj, cacheRequest, width, height, map, resourceClass, transcodeClass, options);
    }
}
