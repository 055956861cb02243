package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/**
 * A model loader that loads an {@link InputStream} for a {@link UrlCacheKey}.
 */
public class GlideUrlStreamLoader implements ModelLoader<UrlCacheKey, InputStream> {
    /**
     * Timeout option, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT = Option
            .memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500);

    /**
     * The default factory for {@link GlideUrlStreamLoader}s.
     */
    public static class Factory implements Converter2<UrlCacheKey, InputStream> {
        /**
         * One cache is shared by every loader this factory creates, so equal keys from separate
         * loads resolve to the same instance. It holds up to 500 entries.
         */
        private final ModelCache<UrlCacheKey, UrlCacheKey> cache = new ModelCache<>(
                500L);

        @NonNull
        @Override
        public ModelLoader<UrlCacheKey, InputStream> convert(ModelLoaderRegistry multiFactory) {
            return new GlideUrlStreamLoader(cache);
        }
    }

    @Nullable
    private final ModelCache<UrlCacheKey, UrlCacheKey> modelCache;

    /**
     * @param urlCache A {@link ModelCache} that maps a {@link UrlCacheKey} to an equal cached one.
     */
    public GlideUrlStreamLoader(@Nullable ModelCache<UrlCacheKey, UrlCacheKey> urlCache) {
        modelCache = urlCache;
    }

    /**
     * Width and height are not used. The cache is keyed with 0, 0 so that one entry serves every
     * requested size.
     */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull UrlCacheKey model, int width, int height,
                                               @NonNull Options options) {
        // Reuse an equal cached key if there is one, otherwise cache this one.
        UrlCacheKey url = model;
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Timeout in milliseconds, 2500 unless the options set another value.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(url.getUrlString(), url::getHeaders), timeout));
    }

    /**
     * Handles every model.
     */
    @Override
    public boolean canHandle(@NonNull UrlCacheKey model) {
        return true;
    }
}
