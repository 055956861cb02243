/*
 * Wraps a factory for sources so that each subscription calls it and subscribes to a new source.
 * When the factory throws or returns null, the error is reported and passed to the observer with
 * an empty disposable instead.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Defer the building of the actual SubscribableSource till subscription.
 */
@SuppressWarnings("unchecked")
public final class DeferredObservable<T> extends Observable2<T> {
    public final Callable<? extends SubscribableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends SubscribableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        SubscribableSource<? extends T> o;

        try {
            // A null from the supplier is rejected here and goes down the same failure path as an
            // exception.
            o = ObjectHelper.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable e) {
            ErrorReporter.report(e);
            EmptyDisposable.error(e, observer);
            // Returning here keeps the observer from being subscribed to anything after it has
            // received the error.
            return;
        }

        o.subscribe(observer);
    }
}
