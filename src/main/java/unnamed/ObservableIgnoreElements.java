/*
 * Passes only the terminal events of the source: every item is dropped, and onError or onComplete
 * is forwarded unchanged. Disposal is handed straight to the upstream.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
public final class ObservableIgnoreElements<T> extends AbstractObservable<T, T> {
    public ObservableIgnoreElements(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new IgnoreObserver(t));
    }

    public static final class IgnoreObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;

        public IgnoreObserver(Observer<? super T> downstream2) {
            this.downstream = downstream2;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream is stored without validation. The downstream is given this observer, so
            // its dispose reaches the upstream.
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
