/*
 * Each subscription wraps the downstream observer in a FilterObserver, which tests every item. On
 * the first rejected item it disposes the upstream and completes downstream, and its done flag
 * then drops any later signals. A throwing predicate becomes an error downstream once the upstream
 * is disposed.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import unnamed.RxJavaPlugins;

/**
 * Emits items while the predicate holds and completes at the first item that fails it.
 */
public final class ObservableFilter2<T> extends AbstractObservable<T, T> {
    public final Predicate<? super T> predicate;

    public ObservableFilter2(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new FilterObserver<T>(t, predicate));
    }

    /**
     * Hands itself to downstream as its Disposable, so disposing downstream reaches the upstream.
     */
    public static final class FilterObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            // A predicate failure disposes the upstream before signalling the error, so no further
            // items arrive; throwIfFatal rethrows fatal errors instead.
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }
            // done is set before disposing so items still in flight are dropped; the rejected item
            // itself is never emitted.
            if (!b) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // An error that arrives after completion goes to the RxJavaPlugins handler, because
            // downstream may receive only one terminal event.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
