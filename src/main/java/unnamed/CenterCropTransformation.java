/*
 * Glide bitmap transformation that center-crops to the requested size through TransformationUtils,
 * reusing bitmaps from the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop"
      .getBytes(Key.CHARSET);
  @Override
  public Bitmap transformBitmap(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }
  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransformation;
  }
  @Override
  public int hashCode() {
    return -599754482;
  }
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
