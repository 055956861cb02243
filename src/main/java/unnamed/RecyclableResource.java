package unnamed;

import androidx.annotation.NonNull;

/**
 * A resource interface that wraps a particular type.
 *
 * @param <Z> The type of data returned by the resource.
 */
public interface RecyclableResource<Z> {
  /**
   * Returns {@link Class} of the wrapped resource.
   */
  @NonNull
  Class<Z> getResourceClass();

  /**
   * Returns the wrapped resource.
   */
  @NonNull
  Z get();

  /**
   * Returns the size of the wrapped resource in bytes.
   */
  int getSize();

  /**
   * Cleans up and recycles internal resources.
   */
  void recycle();
}
