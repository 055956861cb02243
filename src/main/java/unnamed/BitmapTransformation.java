package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An {@link ImageTransformation} for {@link Bitmap}s.
 */
public abstract class BitmapTransformation implements ImageTransformation<Bitmap> {
  @NonNull
  @Override
  public final RecyclableResource<Bitmap> transform(@NonNull Context context,
        @NonNull RecyclableResource<Bitmap> resource, int outWidth, int outHeight) {
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
        + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    final Bitmap toTransform = resource.get();

    // Integer.MIN_VALUE keeps the bitmap's own size
    final int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    final int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
    final Bitmap transformed = transformBitmap(bitmapPool, toTransform, width, height);

    final RecyclableResource<Bitmap> result;
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.obtain(transformed, bitmapPool);
    }

    return result;
  }

  /**
   * Returns the transformed {@link Bitmap}. Returning {@code toTransform} itself keeps the
   * original resource.
   *
   * @param pool The bitmap pool of the current {@link Glide} instance.
   * @param toTransform The {@link Bitmap} to transform.
   * @param outWidth The target width.
   * @param outHeight The target height.
   */
  public abstract Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight);
}
