/*
 * Wraps a Drawable as a Glide resource whose class is the drawable's runtime class and whose size
 * is estimated at four bytes per intrinsic pixel.
 */
package unnamed;


import com.bumptech.glide.load.resource.drawable.DrawableResource;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableResourceWrapper extends DrawableResource<Drawable> {
  public DrawableResourceWrapper(Drawable drawable) {
    super(drawable);
  }

  @Nullable
  public static com.bumptech.glide.load.engine.Resource<Drawable> wrap(@Nullable Drawable drawable) {
    return drawable != null ? new DrawableResourceWrapper(drawable) : null;
  }

  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  /**
   * A 10 by 20 drawable reports 800; a product of zero or below, as when only one intrinsic
   * dimension is -1, is raised to 1.
   */
  @Override
  public int getSize() {
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() { }
}
