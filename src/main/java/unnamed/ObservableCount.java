/*
 * Counts the items an observable source emits and reports the total once, as a single success
 * value, when the source completes. subscribeActual wraps the downstream observer in a
 * CountObserver, and load returns RxJava's own count operator over the same source, passed through
 * the RxJavaPlugins assembly hook.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableCount<T> extends BaseObservable<Long> implements ResultProvider2<Long> {
    public final SubscribableSource<T> source;

    public ObservableCount(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public Observable<Long> load() {
        return RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableCount<>(source));
    }

    @Override
    public void subscribeActual(SingleObserver<? super Long> observer) {
        source.subscribe(new CountObserver(observer));
    }

    public static final class CountObserver implements RxObserver<Object>, Disposable {
        public final SingleObserver<? super Long> downstream;

        public Disposable upstream;

        public long count;

        public CountObserver(SingleObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Replaces the upstream reference with the DISPOSED marker, so later isDisposed calls
            // read true from the marker.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first subscription; a second Disposable is rejected and
            // the downstream is not subscribed again.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object value) {
            // The item's value is ignored. An empty source completes with a count of 0.
            ++count;
        }

        @Override
        public void onError(Throwable e) {
            // Swapping in DISPOSED after a terminal event makes isDisposed report true without
            // touching the finished upstream.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(count);
        }
    }
}
