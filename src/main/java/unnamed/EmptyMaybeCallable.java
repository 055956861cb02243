/*
 * An RxJava source that completes right away on subscribe and whose call() returns null; EMPTY is
 * one shared instance.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyMaybeCallable extends Observable2<Object> implements ResultCallable<Object> {
    public static final Observable2<Object> EMPTY = new EmptyMaybeCallable();

    @Override
    public void subscribeActual(RxObserver<? super Object> observer) {
        // Sends onSubscribe with an empty disposable and then onComplete, with no items.
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
