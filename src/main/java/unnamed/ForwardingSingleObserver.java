/*
 * Relays a Single's success or error result to a downstream observer. It does not pass the
 * upstream Disposable downstream and instead stores it in an AtomicReference shared with the
 * caller, so the caller can dispose the subscription through that reference.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingSingleObserver<R> implements SingleObserver<R> {
    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserver<? super R> downstream;

    public ForwardingSingleObserver(AtomicReference<Disposable> disposableRef, SingleObserver<? super R> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace swaps d in without disposing the previous value; if the reference already holds
        // the disposed marker, d is disposed at once instead.
        DisposableHelper.replace(this.disposableRef, d);
    }

    @Override
    public void onSuccess(R t) {
        this.downstream.onSuccess(t);
    }
}
