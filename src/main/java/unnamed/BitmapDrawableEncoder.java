/*
 * Lets a BitmapDrawable be written to a file by delegating to a Bitmap encoder. The drawable's
 * bitmap is wrapped in a BitmapResource tied to the pool, and both the encode strategy and the
 * write come from the wrapped encoder.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

public class BitmapDrawableEncoder implements StrategyEncoder<BitmapDrawable> {
  public final BitmapPool bitmapPool;
  public final StrategyEncoder<Bitmap> bitmapEncoder;

  public BitmapDrawableEncoder(BitmapPool bitmapPool, StrategyEncoder<Bitmap> bitmapEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
  }

  @NonNull
  @Override
  public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
    return bitmapEncoder.getEncodeStrategy(options);
  }

  @Override
  public boolean encode(@NonNull RecyclableResource<BitmapDrawable> data, @NonNull File file,
      @NonNull Options options) {
    // The boolean result is the delegate's success flag, passed through unchanged.
    return bitmapEncoder.encode(new BitmapResource(data.get().getBitmap(), bitmapPool), file, options);
  }
}
