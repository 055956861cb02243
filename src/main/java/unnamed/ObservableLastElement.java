/*
 * Operator that emits only the last item of its source, at completion, and then completes.
 * LastElementObserver overwrites its stored item on each onNext. An empty source completes without
 * an item, and an error drops the stored item and passes the error on.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableLastElement<T> extends AbstractObservable<T, T> {
    public ObservableLastElement(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new LastElementObserver<T>(observer));
    }

    static final class LastElementObserver<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;

        Disposable upstream;

        T item;

        LastElementObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Keeps only the first upstream Disposable and exposes this observer downstream, so
            // dispose goes through it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            item = value;
        }

        @Override
        public void onError(Throwable t) {
            item = null;
            downstream.onError(t);
        }


        @Override
        public void onComplete() {
            T v = item;
            if (v != null) {
                // The reference is cleared before emitting, so the observer no longer holds the
                // item once it is handed downstream.
                item = null;
                downstream.onNext(v);
            }

            downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            // Drops the held item and cancels the source.
            item = null;
            upstream.dispose();
        }
    }
}
