/*
 * Relays an upstream source to an observer unchanged: every item, error and completion passes
 * straight through. The wrapper observer keeps the upstream disposable and is handed downstream in
 * its place, so disposal requests travel back to the source.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class PassthroughObservable<T> extends AbstractObservable<T, T> {

    public PassthroughObservable(SubscribableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new PassthroughObserver<T>(observer));
    }

    public static final class PassthroughObserver<T> implements RxObserver<T>, Disposable {

        public final RxObserver<? super T> downstream;

        public Disposable upstream;

        public PassthroughObserver(RxObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first non-null disposable; a second onSubscribe is refused
            // and the new disposable is disposed.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposal and the disposed check forward to upstream, so they require that
            // onSubscribe has already run.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }
    }

}
