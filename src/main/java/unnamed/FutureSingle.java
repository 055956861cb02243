package unnamed;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a Future and calls its get() method in a blocking fashion to deliver its value or error
 * to an observer.
 *
 * @param <T> the value type
 */
public final class FutureSingle<T> extends Observable2<T> {
    public final Future<? extends T> future;
    public final long timeout;
    public final TimeUnit timeUnit;

    public FutureSingle(Future<? extends T> future, long timeout,
                       TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<T>(observer);
        // onSubscribe comes before the blocking get so the observer can dispose first.
        observer.onSubscribe(d);

        // Skips the blocking get when disposed during onSubscribe.
        if (d.isDisposed()) {
            return;
        }

        T v;

        try {
            // A null timeUnit waits without limit; a null result becomes an error.
            v = ObjectHelper.requireNonNull(
                    timeUnit != null ? future.get(timeout, timeUnit) : future.get(), "Future returned null");
        } catch (Throwable ex) {
            // Every failure reaches ErrorReporter; the observer gets it only if still subscribed.
            ErrorReporter.reportError(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            }
            return;
        }

        // Blocks the subscribing thread until the Future finishes.
        d.complete(v);
    }
}
