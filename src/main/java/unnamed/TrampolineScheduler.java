/*
 * Runs work on the calling thread instead of a pool. The scheduler's own methods run a task at
 * once, sleeping first when it is delayed. A worker puts tasks into a priority queue that the
 * first caller drains, so tasks scheduled from inside a running task wait until that task returns
 * and then run in due-time order.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends TimedScheduler {

    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull final Runnable run) {
        // Runs synchronously before returning, after RxJavaPlugins.onSchedule has had the chance
        // to wrap it, so nothing is left to cancel.
        RxJavaPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @NonNull
    @Override
    public Disposable schedule(@NonNull final Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay. If the thread is interrupted, the
            // flag is restored, the error goes to RxJavaPlugins.onError and the task does not run.
            unit.sleep(delay);
            RxJavaPlugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Retrieve the singleton instance of this class.
     *
     * @return singleton instance of this class.
     */
    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable runnable;
        public final long execTime;
        /**
         * Order of enqueue, used to break ties between equal due times.
         */
        public final int count;
        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long execTime, int count) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // The earlier due time comes first; on a tie, the lower count wins, so two tasks due
            // at 100 ms with counts 4 and 5 run 4 and then 5.
            int result = ObjectHelper.compare(this.execTime, that.execTime);
            if (result == 0) {
                return ObjectHelper.compare(this.count, that.count);
            }
            return result;
        }
    }

    @NonNull
    @Override
    public TimedScheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    public static final class TrampolineWorker extends TimedScheduler.Worker {

        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();

        /**
         * Counts enqueue calls not yet accounted for by the draining loop; zero means no drain is
         * in progress.
         */
        public final AtomicInteger wip = new AtomicInteger();

        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            // Wrapping defers the wait until the task is polled, so the delay is spent sleeping on
            // the draining thread.
            run = new SleepingRunnable(run, TrampolineWorker.this, execTime);

            return enqueue(run, execTime);
        }

        @NonNull
        @Override
        public Disposable scheduleDirect(@NonNull final Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            // only the first caller drains the queue; nested calls just enqueue
            if (wip.getAndIncrement() == 0) {
                // missed subtracts the enqueue calls seen so far. If a task enqueues two more, wip
                // goes from 1 to 3; the first empty poll leaves 2, the next leaves 0, and the loop
                // exits.
                int missed = 1;
                for (; ; ) {

                    // A dispose seen mid-drain drops every task still in the queue.
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }
                    // Skips a task that was cancelled between being queued and being polled.
                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            // Reached only when another call is already draining, so only a task that waits in the
            // queue gets a disposable able to cancel it.
            return io.reactivex.disposables.Disposables.fromRunnable(new EnqueueDisposable(timedRunnable));
        }

        @Override
        public void dispose() {
            // Only sets the flag. enqueue and the drain loop check it, and the loop then clears
            // the queue.
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class EnqueueDisposable implements Runnable {
            public final TimedRunnable timedRunnable;

            public EnqueueDisposable(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // The flag covers a task the drain loop has already polled but not yet run; the
                // removal covers a task still waiting in the queue.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    public static final class SleepingRunnable implements Runnable {
        public final Runnable runnable;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.runnable = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked both before and after the sleep, so a worker disposed while
            // waiting does not run the task. An interrupt is reported and also skips the task.
            if (worker.disposed) {
                return;
            }

            long t = worker.now(TimeUnit.MILLISECONDS);
            if (execTime > t) {

                try {
                    Thread.sleep(execTime - t);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }

            if (worker.disposed) {
                return;
            }

            runnable.run();
        }
    }
}
