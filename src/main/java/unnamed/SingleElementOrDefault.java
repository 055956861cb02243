/*
 * Turns a source that may emit many items into a one-result stream: the inner observer keeps only
 * the latest item and, on completion, emits it, else the default, else NoSuchElementException.
 * Errors pass straight through and discard any stored item. The observer is itself the disposable
 * handed downstream, so disposal cancels the upstream subscription.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleElementOrDefault<T> extends BaseObservable<T> {

    public final SubscribableSource<T> source;

    public final T defaultItem;

    public SingleElementOrDefault(SubscribableSource<T> source, T defaultItem) {
        this.source = source;
        this.defaultItem = defaultItem;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new DefaultIfEmptyObserver<T>(observer, defaultItem));
    }

    public static final class DefaultIfEmptyObserver<T> implements RxObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final T defaultValue;

        public Disposable upstream;

        public T value;

        public DefaultIfEmptyObserver(SingleObserver<? super T> actual, T defaultValue) {
            this.downstream = actual;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription while one is already set, so downstream is
            // told of subscribe only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Each item overwrites the last; for A then B then completion, B is emitted.
            this.value = value;
        }

        @Override
        public void onError(Throwable e) {
            value = null;
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            T v = value;
            // A null default with no items ends in NoSuchElementException.
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultValue;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public boolean isDisposed() {
            // Reports disposed after any terminal event, since onError and onComplete also set the
            // marker.
            return upstream == DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            // Requires onSubscribe to have set upstream first.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
    }
}
