/*
 * Shared singleton source that gives each subscriber EmptyDisposable.NEVER and then never emits
 * items, errors or completion.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable2<Object> {

    public static final Observable2<Object> INSTANCE = new NeverObservable();

    @Override
    public void subscribeActual(RxObserver<? super Object> s) {
        s.onSubscribe(EmptyDisposable.NEVER);
    }
}
