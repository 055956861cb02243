/*
 * Turns an ObservableSource into a Maybe that succeeds with the element at a zero-based index,
 * completes empty if the source ends first, and passes errors on. subscribeActual wraps each
 * MaybeObserver in an ElementAtObserver that counts onNext calls. fuseToObservable offers the same
 * selection as an ObservableElementAt with a null default and no error on a short source.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableElementAt;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.FuseToObservable;

/**
 * Emits only the item at the given index of the source as a Maybe success.
 *
 * @param <T> the value type
 */
public final class ElementAtMaybe<T> extends Maybe<T> implements FuseToObservable<T> {
    public final ObservableSource<T> source;
    public final long index;

    public ElementAtMaybe(ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Observable<T> fuseToObservable() {
        // Goes through the RxJavaPlugins assembly hook; null means no default item and false means
        // no error when the index is never reached.
        return RxJavaPlugins.onAssembly(new ObservableElementAt<T>(source, index, null, false));
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> t) {
        source.subscribe(new ElementAtObserver<T>(t, index));
    }

    /**
     * A single done flag makes sure at most one terminal signal reaches the downstream.
     */
    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public final long index;
        public Disposable upstream;
        public long count;
        public boolean done;

        public ElementAtObserver(MaybeObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second upstream and keeps the first.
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
            long c = count;
            // With index 2 and items a, b, c: count goes 0, then 1, and c arrives with count 2, so
            // c is emitted.
            if (c == index) {
                done = true;
                // Upstream is disposed before the success, so no later items are counted; anything
                // that still arrives is dropped by the done check.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after success cannot go downstream, so it is sent to the global plugin
                // handler.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Completion before the index is reached ends the Maybe empty.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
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
