/*
 * Glide bitmap transformation that rounds a bitmap's corners with one fixed radius.
 * TransformationUtils.roundedCorners does the drawing at the bitmap's own size, so outWidth and
 * outHeight are not used. Equality, hashing and the disk cache key depend only on the radius, so
 * two instances with the same radius share cached results.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheRequest.CHARSET);
    public final int roundingRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes after the id: radius 8 adds 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RoundedCornersTransformation) && this.roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-569625254, Util.hashCode(this.roundingRadius));
    }

    @Override
    public Bitmap transformBitmap(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(bitmapPool, bitmap, this.roundingRadius);
    }
}
