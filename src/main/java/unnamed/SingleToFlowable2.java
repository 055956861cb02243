/*
 * Reduces a stream to one result. The observer keeps only the latest item and, on completion,
 * delivers it through onSuccess, or calls onComplete if none arrived. For the items 1, 2, 3
 * followed by completion, the downstream gets onSuccess(3). An error discards the held item and is
 * passed through.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleToFlowable2<T> extends AbstractObservable2<T> {

    public final SubscribableSource<T> source;

    public SingleToFlowable2(SubscribableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new SingleToFlowableObserver<T>(observer));
    }

    public static final class SingleToFlowableObserver<T> implements Observer<T>, Disposable {

        public final ResultObserver<? super T> downstream;

        public Disposable upstream;

        // last item seen, emitted as the result on completion
        public T item;

        public SingleToFlowableObserver(ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Marking DISPOSED makes isDisposed return true; onComplete and onError set the same
            // mark without disposing the source.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable d) {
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
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T value = item;
            if (value != null) {
                // Cleared before delivery so the observer no longer holds the value; when nothing
                // arrived, the item is still null and onComplete is used instead.
                item = null;
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            item = null;
            downstream.onError(e);
        }
    }
}
