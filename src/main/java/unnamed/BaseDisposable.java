/*
 * Disposable base whose onDispose hook runs at most once and always on the Android main thread. It
 * calls the hook directly when already on that thread and otherwise posts it to the main-thread
 * scheduler.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import androidx.annotation.RestrictTo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BaseDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void onDispose();

    @Override
    public final void dispose() {
        // compareAndSet makes repeated or concurrent dispose calls no-ops after the first.
        // isDisposed is true at once, even while onDispose is still queued.
        if (disposed.compareAndSet(false, true)) {
            if (ThreadUtils.isOnMainThread()) {
                onDispose();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(this::onDispose);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}
