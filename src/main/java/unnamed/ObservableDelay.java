/*
 * Delays an Observable's signals by a fixed time on a worker from the given scheduler. Each
 * subscription gets its own worker, and onNext and onComplete are scheduled after the delay. An
 * error is delayed only when delayError is true; otherwise it is scheduled at once and can
 * overtake items still waiting. For example, with a 1 s delay, an item at 0 s and an error at 0.5
 * s: without delayError the error arrives at 0.5 s, before the item at 1 s; with delayError it
 * arrives at 1.5 s.
 */
package unnamed;

import io.reactivex.observers.SerializedObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableDelay<T> extends AbstractObservable<T, T> {
    public final long delay;
    public final boolean delayError;
    public final TimedScheduler scheduler;
    public final TimeUnit unit;

    public ObservableDelay(ObservableSource<T> source, long delay2, TimeUnit unit2, TimedScheduler scheduler2, boolean delayError2) {
        super(source);
        this.delay = delay2;
        this.unit = unit2;
        this.scheduler = scheduler2;
        this.delayError = delayError2;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        Observer<? super T> observerW;
        if (this.delayError) {
            observerW = t;
        } else {
            // The downstream is wrapped in SerializedObserver only when errors skip the delay.
            observerW = new SerializedObserver<>(t);
        }
        source.subscribe(new DelayObserver(observerW, this.delay, this.unit, this.scheduler.createWorker(), this.delayError));
    }

    public static final class DelayObserver<T> implements Observer<T>, Disposable {
        public final long delay;
        public final boolean delayError;
        public final Observer<? super T> downstream;
        public final TimeUnit unit;
        public Disposable upstream;
        public final TimedScheduler.Worker worker;

        public final class CompleteTask implements Runnable {
            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onComplete();
                } finally {
                    // The worker is disposed even if onComplete throws, so it ends with the
                    // terminal signal.
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public final class NextTask implements Runnable {
            public final T t;

            public NextTask(T t2) {
                this.t = t2;
            }

            @Override // java.lang.Runnable
            public void run() {
                DelayObserver.this.downstream.onNext(this.t);
            }
        }

        public final class ErrorTask implements Runnable {
            public final Throwable throwable;

            public ErrorTask(Throwable throwable2) {
                this.throwable = throwable2;
            }

            @Override
            public void run() {
                try {
                    DelayObserver.this.downstream.onError(this.throwable);
                } finally {
                    DelayObserver.this.worker.dispose();
                }
            }
        }

        public DelayObserver(Observer<? super T> downstream2, long delay2, TimeUnit unit2, TimedScheduler.Worker worker2, boolean delayError2) {
            this.downstream = downstream2;
            this.delay = delay2;
            this.unit = unit2;
            this.worker = worker2;
            this.delayError = delayError2;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second onSubscribe, so the downstream is handed
            // this observer only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            this.worker.schedule(new NextTask(t), this.delay, this.unit);
        }

        @Override
        public void onError(Throwable t) {
            this.worker.schedule(new ErrorTask(t), this.delayError ? this.delay : 0, this.unit);
        }

        @Override
        public void onComplete() {
            this.worker.schedule(new CompleteTask(), this.delay, this.unit);
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Disposal state comes from the worker, not from upstream.
            return this.worker.isDisposed();
        }
    }
}
