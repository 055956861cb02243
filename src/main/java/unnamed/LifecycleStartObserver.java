package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * An implementation of {@link Lifecycle} that notifies listeners immediately when added and never
 * stops subsequent listeners.
 */
public class LifecycleStartObserver implements Lifecycle {

  @Override
  public void addListener(@NonNull LifecycleListener listener) {
    // Calls onStart synchronously on the caller's thread, before this method returns.
    listener.onStart();
  }

  @Override
  public void removeListener(@NonNull LifecycleListener listener) {
    // Do nothing.
  }
}
