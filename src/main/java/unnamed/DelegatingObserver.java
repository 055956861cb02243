/*
 * Passes a Completable's end signals to another observer and puts its Disposable into a shared
 * reference, so the reference's holder can cancel it.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingObserver implements CompletableObserver {

    public final AtomicReference<Disposable> observer;

    public final CompletableObserver downstream;

    public DelegatingObserver(AtomicReference<Disposable> observer, CompletableObserver downstream) {
        this.observer = observer;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace stores d without disposing the previous Disposable; if the reference is already
        // disposed, d is disposed instead.
        DisposableHelper.replace(observer, d);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
