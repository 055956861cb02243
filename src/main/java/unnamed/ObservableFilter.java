/*
 * Drops items while the predicate holds, then emits the first item that fails it and every item
 * after that, without testing again. With the predicate x < 3 and the source 1, 2, 3, 1, the
 * output is 3, 1. Errors, completion and disposal pass straight through between the two
 * neighbouring stages.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableFilter<T> extends AbstractObservable<T, T> {

    public final Predicate<? super T> predicate;

    public ObservableFilter(SubscribableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        source.subscribe(new FilterObserver<T>(s, predicate));
    }

    public static final class FilterObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        /**
         * Becomes true at the first item that fails the predicate; from then on, onNext forwards
         * each item without calling the predicate.
         */
        public boolean done;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> filter) {
            this.downstream = actual;
            this.predicate = filter;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable, so a repeated onSubscribe does not
            // replace upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                downstream.onNext(t);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other failure cancels the source and ends the
                // stream with that error, and the item is dropped.
                ErrorReporter.throwIfFatal(e);
                upstream.dispose();
                downstream.onError(e);
                return;
            }

            if (!b) {
                done = true;
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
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
