package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A target that a resource can be loaded into.
 *
 * @param <R> The type of resource that the target can handle.
 */
public interface ImageTarget2<R> extends LifecycleListener {

  /**
   * Called when the load starts.
   *
   * @param placeholder The drawable to show while loading, may be null.
   */
  void onLoadStarted(@Nullable Drawable placeholder);

  /**
   * Called when the load fails.
   *
   * @param errorDrawable The drawable to show on error, may be null.
   */
  void onLoadFailed(@Nullable Drawable errorDrawable);

  /**
   * Called when the resource is loaded.
   *
   * @param resource The loaded resource.
   * @param glideAnimation The transition to apply, may be null.
   */
  void onResourceReady(@NonNull R resource,
      @Nullable Matcher2<? super R> glideAnimation);

  /**
   * Called when the load is cleared.
   *
   * @param placeholder The drawable to show, may be null.
   */
  void onLoadCleared(@Nullable Drawable placeholder);

  /**
   * Asks the target for its size through the given callback.
   */
  void getSize(@NonNull SizeChangeListener cb);

  /**
   * Removes the given {@link SizeChangeListener}.
   *
   * @param cb The callback to remove.
   */
  void removeSizeCallback(@NonNull SizeChangeListener cb);

  /**
   * Sets the request associated with this target.
   *
   * @param request The request, may be null.
   * @see #getRequest()
   */
  void setRequest(@Nullable Request2 request);

  /**
   * Returns the request that was previously set via {@link #setRequest(Request2)}.
   *
   * @see #setRequest(Request2)
   */
  @Nullable
  Request2 getRequest();
}
