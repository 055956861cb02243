package unnamed;

import androidx.annotation.NonNull;

/**
 * An implementation of {@link Lifecycle2} that notifies listeners immediately when added and never
 * stops subsequent listeners.
 */
public class LifecycleStartObserver implements Lifecycle2 {

  @Override
  public void onLifecycleStart(@NonNull LifecycleListener listener) {
    // Calls onStart synchronously on the caller's thread, before this method returns.
    listener.onStart();
  }

  @Override
  public void onLifecycleStop(@NonNull LifecycleListener listener) {
    // Do nothing.
  }
}
