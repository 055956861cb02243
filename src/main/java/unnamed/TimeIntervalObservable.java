/*
 * Wraps each upstream item in a Timed value that holds the time since the previous item, or since
 * subscription for the first one. The time is read from the given scheduler in the given unit.
 * subscribeActual puts a TimeIntervalObserver between the source and the downstream observer. That
 * observer keeps lastTime as its only running state and passes errors, completion and disposal
 * straight through.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Timed;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class TimeIntervalObservable<T> extends AbstractObservable<T, Timed<T>> {
    public final TimedScheduler scheduler;
    public final TimeUnit unit;

    public TimeIntervalObservable(SubscribableSource<T> source, TimeUnit unit, TimedScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public void subscribeActual(RxObserver<? super Timed<T>> s) {
        source.subscribe(new TimeIntervalObserver<T>(s, unit, scheduler));
    }

    public static final class TimeIntervalObserver<T> implements RxObserver<T>, Disposable {
        public final RxObserver<? super Timed<T>> downstream;
        public final TimeUnit unit;
        public final TimedScheduler scheduler;
        public long lastTime;
        public Disposable upstream;
        public TimeIntervalObserver(RxObserver<? super Timed<T>> actual, TimeUnit unit, TimedScheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second subscription. The start time is taken before this observer
            // is handed downstream, so the first delta counts from subscription.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                lastTime = scheduler.now(unit);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Disposing cancels the upstream subscription that onSubscribe stored.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onNext(T t) {
            // Example: subscribed at 100 with items at 130 and 175 in the unit gives deltas of 30
            // and 45.
            long now = scheduler.now(unit);
            long last = lastTime;
            lastTime = now;
            long delta = now - last;

            downstream.onNext(new Timed<T>(t, delta, unit));
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
