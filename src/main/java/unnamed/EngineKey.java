package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.security.MessageDigest;
import java.util.Map;

/**
 * The in-memory key of one load: equal when the model, signature, size, transformations,
 * resource and transcode classes and options are all equal. It is never written to disk.
 */
public class EngineKey implements CacheRequest {
    private final Object model;
    private final CacheRequest signature;
    private final int width;
    private final int height;
    private final Map<Class<?>, ImageTransformation<?>> transformations;
    private final Class<?> resourceClass;
    private final Class<?> transcodeClass;
    private final Options options;
    private int hashCode;

    public EngineKey(Object model, CacheRequest signature, int width, int height,
                     Map<Class<?>, ImageTransformation<?>> transformations, Class<?> resourceClass,
                     Class<?> transcodeClass, Options options) {
        if (model == null || signature == null || transformations == null
                || resourceClass == null || transcodeClass == null || options == null) {
            throw new NullPointerException("EngineKey arguments must not be null");
        }
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformations = transformations;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EngineKey)) {
            return false;
        }
        EngineKey other = (EngineKey) o;
        return model.equals(other.model)
                && signature.equals(other.signature)
                && width == other.width
                && height == other.height
                && transformations.equals(other.transformations)
                && resourceClass.equals(other.resourceClass)
                && transcodeClass.equals(other.transcodeClass)
                && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            int h = model.hashCode();
            h = 31 * h + signature.hashCode();
            h = 31 * h + width;
            h = 31 * h + height;
            h = 31 * h + transformations.hashCode();
            h = 31 * h + resourceClass.hashCode();
            h = 31 * h + transcodeClass.hashCode();
            h = 31 * h + options.hashCode();
            hashCode = h;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "EngineKey{model=" + model + ", width=" + width + ", height=" + height
                + ", resourceClass=" + resourceClass + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature + ", transformations=" + transformations
                + ", options=" + options + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        throw new UnsupportedOperationException("EngineKey is a memory-only key");
    }
}
