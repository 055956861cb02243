/*
 * Base scheduler that runs Runnables on Workers, creating a fresh Worker for every schedule and
 * schedulePeriodically call. One-shot tasks are wrapped in ThreadTrackingRunnable, which disposes
 * its worker when the task ends; periodic ones are wrapped in CancellableRunnable, whose disposal
 * also disposes the worker. Worker's default periodic schedule re-posts a PeriodicTask after each
 * run, keeping a fixed rate unless the wall clock jumps by more than DRIFT_TOLERANCE_NANOS.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;

public abstract class TimedScheduler {

    /**
     * Read once at class load from the system property rx2.scheduler.drift-tolerance, in minutes
     * with a default of 15, and converted to nanoseconds.
     */
    public static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    @NonNull
    public abstract Worker createWorker();

    /**
     * Based on System.currentTimeMillis, so values are wall-clock with millisecond precision even
     * when nanoseconds are asked for, and a clock change shows up here.
     */
    public long now(@NonNull TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @NonNull
    public Disposable scheduleDirect(@NonNull Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    @NonNull
    public Disposable schedulePeriodically(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.v(run);

        CancellableRunnable cancellable = new CancellableRunnable(decoratedRun, w);

        Disposable d = w.schedule(cancellable, initialDelay, period, unit);
        // The worker returns EmptyDisposable.INSTANCE when it did not schedule the task; that is
        // passed back unchanged instead of a wrapper.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }
        return cancellable;
    }

    @NonNull
    public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.v(run);

        ThreadTrackingRunnable tt = new ThreadTrackingRunnable(decoratedRun, w);

        w.schedule(tt, delay, unit);

        // Disposing the returned wrapper disposes the one-use worker, cancelling the task if it
        // has not yet run.
        return tt;
    }

    public abstract static class Worker implements Disposable {

        @NonNull
        public Disposable scheduleDirect(@NonNull Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public long now(@NonNull TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @NonNull
        public abstract Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit);

        @NonNull
        public Disposable schedule(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {

            // Two layers: first will hold the initial delayed schedule, and sd, returned to the
            // caller, starts out wrapping first; each PeriodicTask run replaces sd's content with
            // the next schedule, so disposing sd reaches whichever run is pending.
            final SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.v(run);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // The first start is absolute: now at 1,000 ns with initialDelay 500 ns gives
            // firstStartInNanoseconds 1,500.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            // The first run uses the caller's own delay and unit; later delays are computed in
            // nanoseconds by PeriodicTask.
            Disposable d = schedule(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            first.replace(d);

            return sd;
        }


        public final class PeriodicTask implements Runnable {
            @NonNull
            public final Runnable runnable;
            @NonNull
            public final SequentialDisposable disposable;
            public final long period;

            /**
             * count is the number of periods since startTime; lastTime is the clock reading at the
             * previous run, used to detect clock jumps.
             */
            public long count;
            public long lastTime;
            public long startTime;

            public PeriodicTask(long firstStartInNanoseconds, @NonNull Runnable runnable, long firstNowNanoseconds,
                         @NonNull SequentialDisposable disposable, long periodInNanoseconds) {
                this.runnable = runnable;
                this.disposable = disposable;
                this.period = periodInNanoseconds;
                this.lastTime = firstNowNanoseconds;
                this.startTime = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                runnable.run();

                // Re-posting stops once the shared disposable is disposed; an exception thrown by
                // runnable skips this block, so no next run is posted.
                if (!disposable.isDisposed()) {

                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // Keep the fixed-rate schedule unless the clock moved outside the drift tolerance
                    if (TimedScheduler.DRIFT_TOLERANCE_NANOS + nowNanoseconds >= lastTime
                            && nowNanoseconds < lastTime + period + TimedScheduler.DRIFT_TOLERANCE_NANOS) {
                        // Normal fixed-rate case: with startTime 0 and period 1 s, the third
                        // reschedule gives nextTick 3 s however late the runs were, so lateness
                        // does not add up.
                        nextTick = startTime + (++count * period);
                    } else {
                        // The clock went back more than the tolerance, or forward past one period
                        // plus it: schedule one period from now and rebase startTime, e.g. now
                        // 1,000 s, period 1 s and count becoming 4 give nextTick 1,001 s and
                        // startTime 997 s.
                        nextTick = nowNanoseconds + period;

                        startTime = nextTick - (period * (++count));
                    }
                    lastTime = nowNanoseconds;

                    // Delay is relative to this run's clock reading; a run that overran its slot
                    // yields a zero or negative delay, passed to the worker as is.
                    long delay = nextTick - nowNanoseconds;
                    disposable.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }

    public static final class CancellableRunnable implements Disposable, Runnable {

        public volatile boolean disposed;

        @NonNull
        public final Runnable runnable;
        @NonNull
        public final Worker worker;

        public CancellableRunnable(@NonNull Runnable runnable, @NonNull Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // A disposed wrapper skips the task; stopping further repeats is done by dispose
            // through worker.dispose.
            if (!disposed) {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    ErrorReporter.report(t);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(t);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ThreadTrackingRunnable
            implements Disposable, Runnable {
        @NonNull
        public final Runnable runnable;

        @NonNull
        public final Worker worker;

        /**
         * Thread running the task, null otherwise; lets dispose tell a call from the task's own
         * thread from an outside one.
         */
        @Nullable
        public Thread thread;

        public ThreadTrackingRunnable(@NonNull Runnable runnable,
                               @NonNull
                                       Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        /**
         * run's finally block calls this on the task's own thread before clearing thread, which is
         * the case the NewThreadWorker branch handles.
         */
        @Override
        public void dispose() {
            // When called from the thread that is running this task and the worker is a
            // NewThreadWorker, shutdown() is called instead of dispose().
            if (thread == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
                ((NewThreadWorker) (Object) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

        @Override
        public void run() {
            // Recorded before running so dispose can see it; cleared after the finally block's
            // dispose so later outside calls take the plain dispose path.
            thread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                dispose();
                thread = null;
            }
        }
    }
}
