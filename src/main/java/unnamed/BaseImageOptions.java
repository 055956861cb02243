package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.BaseRequestOptions;

import java.security.MessageDigest;

/**
 * Request options of the app's image loading: Glide's {@link BaseRequestOptions}, so they can be
 * applied to a Glide request, plus the names the app's options use for the resource class, the
 * cache key and an {@link ImageTransformation}.
 */
public abstract class BaseImageOptions<T extends BaseImageOptions<T>> extends BaseRequestOptions<T> {

    /** Decodes into the given resource class (Bitmap, GifDrawable ...). */
    @CheckResult
    @NonNull
    public T resourceClass(@NonNull Class<?> resourceClass) {
        return decode(resourceClass);
    }

    /** Adds key to the cache key of the request. */
    @CheckResult
    @NonNull
    public T cacheKey(@NonNull CacheRequest key) {
        return signature(key);
    }

    /** Applies the bitmap transformation to the loaded image. */
    @CheckResult
    @NonNull
    public T transform(@NonNull ImageTransformation<Bitmap> transformation) {
        return transform(new GlideTransformation(transformation));
    }

    /**
     * Locks these options: a later change returns a changed copy and leaves this instance as it
     * is.
     */
    @NonNull
    public T freeze() {
        return autoClone();
    }

    /** Runs an {@link ImageTransformation} as a Glide {@link Transformation}. */
    public static final class GlideTransformation implements Transformation<Bitmap> {
        private final ImageTransformation<Bitmap> transformation;

        public GlideTransformation(ImageTransformation<Bitmap> transformation) {
            this.transformation = transformation;
        }

        @NonNull
        @Override
        public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                          int outWidth, int outHeight) {
            GlideResource in = new GlideResource(resource);
            RecyclableResource<Bitmap> out = transformation.transform(context, in, outWidth, outHeight);
            if (out == in) {
                return resource;
            }
            return BitmapResource.obtain(out.get(), Glide.get(context).getBitmapPool());
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            transformation.updateDiskCacheKey(messageDigest);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GlideTransformation
                    && transformation.equals(((GlideTransformation) o).transformation);
        }

        @Override
        public int hashCode() {
            return transformation.hashCode();
        }
    }

    /** A Glide resource seen as a {@link RecyclableResource}. */
    private static final class GlideResource implements RecyclableResource<Bitmap> {
        private final Resource<Bitmap> resource;

        GlideResource(Resource<Bitmap> resource) {
            this.resource = resource;
        }

        @NonNull
        @Override
        public Class<Bitmap> getResourceClass() {
            return resource.getResourceClass();
        }

        @NonNull
        @Override
        public Bitmap get() {
            return resource.get();
        }

        @Override
        public int getSize() {
            return resource.getSize();
        }

        @Override
        public void recycle() {
            resource.recycle();
        }
    }
}
