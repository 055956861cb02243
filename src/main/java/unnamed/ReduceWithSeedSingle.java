/*
 * Folds every item of an ObservableSource into one value, starting from a seed, and emits that
 * value as a Single when the source completes. Each subscriber gets its own ReduceWithSeedObserver
 * whose accumulator starts at the same seed. The accumulator also marks termination: it is set to
 * null after success or error, and later signals are dropped. For example, seed 0 with a summing
 * reducer over 1, 2, 3 goes 1, 3, 6 and emits 6. An empty source emits the seed unchanged.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ReduceWithSeedSingle<T, R> extends Single<R> {

    public final ObservableSource<T> source;

    public final R seed;

    public final BiFunction<R, ? super T, R> reducer;

    public ReduceWithSeedSingle(ObservableSource<T> source, R seed,
                                BiFunction<R, ? super T, R> reducer) {
        this.source = source;
        this.seed = seed;
        this.reducer = reducer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> t) {
        // The observer is itself handed downstream as the Disposable, so disposing the Single
        // reaches the source's subscription.
        source.subscribe(new ReduceWithSeedObserver<T, R>(t, reducer, seed));
    }

    public static final class ReduceWithSeedObserver<T, R>
            implements Observer<T>, Disposable {

        public final SingleObserver<? super R> downstream;

        public final BiFunction<R, ? super T, R> reducer;

        public R accumulator;

        public Disposable upstream;

        public ReduceWithSeedObserver(SingleObserver<? super R> actual,
                               BiFunction<R, ? super T, R> reducer,
                               R seed) {
            this.downstream = actual;
            this.accumulator = seed;
            this.reducer = reducer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription while upstream is already set.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // A null accumulator means this observer has already terminated, so late items are
            // skipped.
            R a = accumulator;
            if (a != null) {
                try {
                    // A reducer that returns null is turned into an error with this message
                    // instead of silently ending the fold.
                    accumulator = ObjectHelper.requireNonNull(reducer.apply(a, value), "The reducer returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Upstream is disposed before the error is reported, so no further items reach
                    // the reducer; onError then clears the accumulator.
                    upstream.dispose();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (accumulator != null) {
                accumulator = null;
                downstream.onError(t);
            } else {
                // An error arriving after termination goes to the global RxJavaPlugins handler so
                // downstream never gets two terminal signals.
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            R a = accumulator;
            if (a != null) {
                // Cleared before onSuccess so a repeated completion cannot emit twice.
                accumulator = null;
                downstream.onSuccess(a);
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
