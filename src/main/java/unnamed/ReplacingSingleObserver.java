package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** A SingleObserver that relays events to another observer. */
public final class ReplacingSingleObserver<R> implements SingleObserver<R> {

    public final AtomicReference<Disposable> disposableRef;
    public final ResultObserver<? super R> downstream;

    /**
     * Constructs an observer that relays events to the given downstream observer.
     */
    public ReplacingSingleObserver(AtomicReference<Disposable> disposableRef, ResultObserver<? super R> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The new Disposable goes into the shared reference without disposing the previous one; if
        // that reference is already disposed, d is disposed instead.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(R t) {
        downstream.onSuccess(t);
    }
}
