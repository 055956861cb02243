/*
 * Defers building the real completable source until subscription, so each subscriber gets the
 * source from its own supplier call. If the call throws or returns null, the observer receives the
 * error through RxJava's EmptyDisposable.error, and no source is ever subscribed.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class DeferredCompletable extends BaseCompletable {

    public final Callable<? extends ResultHandler2> supplier;

    public DeferredCompletable(Callable<? extends ResultHandler2> supplier) {
        this.supplier = supplier;
    }

    @Override
    public void subscribeActual(CompletableCallback observer) {
        ResultHandler2 cs;

        try {
            cs = NullChecks.requireNonNull(supplier.call(), "The completableSupplier returned a null CompletableSource");
        } catch (Throwable e) {
            // Only non-fatal errors reach the observer below; fatal ones are rethrown here.
            ErrorReporter.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }

        cs.handle(observer);
    }

}
