/*
 * Glide decoder that hands a Drawable back unchanged, wrapped as a Resource by
 * DrawableResourceWrapper.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A simple {@link ResourceDecoder} that wraps {@link Drawable}s in {@link DrawableResourceWrapper}s.
 */
public class DrawableIdentityTransformation
    implements ResourceDecoder<Drawable, Drawable> {

  @Nullable
  @Override
  public Resource<Drawable> decode(@NonNull Drawable resource, int outWidth, int outHeight,
      @NonNull Options options) {
    // The requested width, height and options are ignored, so the drawable is never resized here.
    return DrawableResourceWrapper.wrap(resource);
  }

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull Options options) {
    // Accepting every source and option set lets Glide use this decoder for any Drawable input.
    return true;
  }
}
