/*
 * Tracks a one-shot cancellation and passes it on to an optional listener and a lazily created
 * platform CancellationSignal, with all state guarded by this object's monitor. cancel() sets the
 * flags under the lock, runs the callbacks outside it, then clears cancelInProgress and calls
 * notifyAll. setOnCancelListener waits on that flag, so a listener is never swapped while a cancel
 * is still calling out.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.annotation.Nullable;

public final class CancellationHelper {
  public interface OnCancelListener {
    void onCancel();
  }
  public OnCancelListener onCancelListener;
  public boolean cancelInProgress;
  public boolean canceled;
  @Nullable
  public Object cancellationSignal;
  public void cancel() {
    OnCancelListener listener;
    Object signal;
    synchronized (this) {
      if (canceled) {
        // Already canceled.
        return;
      }
      canceled = true;
      cancelInProgress = true;
      listener = onCancelListener;
      signal = cancellationSignal;
    }
    // Callbacks run outside the lock, and the finally block clears the flag and wakes waiters even
    // if a callback throws.
    try {
      if (listener != null) {
        listener.onCancel();
      }
      if (signal != null) {
        ((CancellationSignal) signal).cancel();
      }
    } finally {
      synchronized (this) {
        cancelInProgress = false;
        notifyAll();
      }
    }
  }
  @Nullable
  public Object getCancellationSignal() {
    synchronized (this) {
      if (cancellationSignal == null) {
        cancellationSignal = new CancellationSignal();
        // A signal created after cancel() is canceled at once, so late callers still see the
        // cancellation.
        if (canceled) {
          ((CancellationSignal) cancellationSignal).cancel();
        }
      }
      return cancellationSignal;
    }
  }
  public boolean isCanceled() {
    synchronized (this) {
      return canceled;
    }
  }
  // Blocks while a cancel() call is still notifying its listener and signal.
  public final void waitForCancelComplete() {
    // Object.wait requires the caller to hold this monitor, as setOnCancelListener does; the loop
    // rechecks the flag after every wake-up or interrupt.
    while (cancelInProgress) {
      try {
        wait();
      } catch (InterruptedException e) {
        // Ignored.
      }
    }
  }
  public void setOnCancelListener(@Nullable OnCancelListener listener) {
    synchronized (this) {
      waitForCancelComplete();
      if (onCancelListener == listener) {
        return;
      }
      onCancelListener = listener;
      if (!canceled || listener == null) {
        return;
      }
    }
    // Reached only when already canceled with a non-null listener; the listener is invoked outside
    // the lock, as in cancel().
    listener.onCancel();
  }
}
