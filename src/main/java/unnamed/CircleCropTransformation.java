/*
 * Circle-crops bitmaps for Glide by handing the work to TransformationUtils.circleCrop, and makes
 * every instance look identical to Glide's caches. All instances are equal, share one constant
 * hash code and write the same fixed ID bytes into the disk cache key, so cached results can be
 * reused across instances.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {

  /**
   * This byte string is the whole disk cache identity, so changing it makes earlier cached results
   * stop matching.
   */
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

  @Override public boolean equals(Object o) {
    return o instanceof CircleCropTransformation;
  }

  @Override public int hashCode() {
    return 1101716364;
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override public Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
      int outHeight) {
      return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }

}
