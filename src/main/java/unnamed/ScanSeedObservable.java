/*
 * Reduces a source to one value that starts from a seed. Each subscription calls seedSupplier for
 * a seed of its own, then subscribes the source with a ReduceWithSeedObserver built from the
 * observer, the accumulator and that seed. If the supplier throws or returns null,
 * ErrorReporter.throwIfFatal is called, the error goes to the observer through
 * EmptyDisposable.error, and the source is never subscribed.
 */
package unnamed;

import io.reactivex.functions.BiFunction;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ScanSeedObservable<T, R> extends BaseObservable<R> {

    public final SubscribableSource<T> source;
    public final Callable<R> seedSupplier;
    public final BiFunction<R, ? super T, R> accumulator;

    public ScanSeedObservable(SubscribableSource<T> source, Callable<R> seedSupplier,
                              BiFunction<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        R seedValue;
        try {
            seedValue = ObjectHelper.requireNonNull(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            ErrorReporter.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        // Because the seed is created here, every subscriber starts from a separate seed value.
        source.subscribe(new ReduceWithSeedSingle.ReduceWithSeedObserver<T, R>(observer, accumulator, seedValue));
    }
}
