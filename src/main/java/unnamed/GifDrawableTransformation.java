/*
 * Applies a bitmap transformation to a GIF by transforming its first frame. It then gives both the
 * transformation and that frame to the GifDrawable, which uses the transformation for the frames
 * it draws. Equality, hash code and disk cache key all come from the wrapped bitmap
 * transformation, so two instances that wrap equal transformations count as the same.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Transforms {@link GifDrawable}s by applying an {@link ImageTransformation} to the {@link Bitmap} returned by
 * {@link GifDrawable#getFirstFrame()}.
 */
public class GifDrawableTransformation implements ImageTransformation<GifDrawable> {
    public final ImageTransformation<Bitmap> bitmapTransformation;

    public GifDrawableTransformation(ImageTransformation<Bitmap> bitmapTransformation) {
        this.bitmapTransformation = Preconditions.checkNotNull(bitmapTransformation);
    }

    @NonNull
    @Override
    public RecyclableResource<GifDrawable> transform(
            @NonNull Context context, @NonNull RecyclableResource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();

        // The first frame is wrapped with the bitmap pool, so the transformation works on a
        // resource that can be recycled into the pool.
        RecyclableResource<Bitmap> firstFrameResource = new BitmapResource(firstFrame, bitmapPool);
        RecyclableResource<Bitmap> transformedFrameResource =
                bitmapTransformation.transform(context, firstFrameResource, outWidth, outHeight);
        // A new resource from the transformation means the wrapper around the first frame is no
        // longer needed and goes back to the pool. When the transformation returned the same
        // resource, recycling it would free the frame that is still in use.
        if (!firstFrameResource.equals(transformedFrameResource)) {
            firstFrameResource.recycle();
        }
        Bitmap transformedFrame = transformedFrameResource.get();

        gifDrawable.setFrameTransformation(new BaseImageOptions.GlideTransformation(bitmapTransformation), transformedFrame);

        // The GifDrawable was changed in place, so the same resource is returned.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key matches the wrapped transformation's key, so GIF results are cached under the
        // same key as that bitmap transformation.
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
