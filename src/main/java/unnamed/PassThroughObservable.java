/*
 * Observable that passes every event from its source unchanged to the subscriber, wrapping it in
 * an observer that also acts as the Disposable handed downstream. On dispose, error or completion
 * the wrapper swaps both references for empty components, so no later event reaches the old
 * subscriber and neither end stays referenced.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class PassThroughObservable<T> extends AbstractObservable<T, T> {

    public PassThroughObservable(SubscribableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new PassThroughObserver<>(observer));
    }

    public static final class PassThroughObserver<T> implements Observer<T>, Disposable {

        public Observer<? super T> downstream;
        public Disposable upstream;

        public PassThroughObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // The upstream is saved before it is replaced, so it is disposed only after further
            // events have been redirected to the empty observer.
            Disposable s = upstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            s.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate lets only the first subscription through; a second one is rejected.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            // Downstream is taken before the fields are reset, so the terminal event still reaches
            // it once.
            Observer<? super T> current = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            current.onError(e);
        }

        @Override
        public void onComplete() {
            Observer<? super T> current = downstream;
            upstream = EmptyComponent.INSTANCE;
            downstream = EmptyComponent.asObserver();
            current.onComplete();
        }
    }

}
