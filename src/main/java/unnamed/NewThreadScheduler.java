package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * Schedules each unit of work on its own new thread.
 */
public final class NewThreadScheduler extends Scheduler {

    public static final RxThreadFactory DEFAULT_THREAD_FACTORY;

    static {
        // Priority comes from the "rx2.newthread-priority" property, default NORM_PRIORITY,
        // clamped to MIN_PRIORITY..MAX_PRIORITY; a value of 15 becomes 10, 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    /**
     * Creates a scheduler which creates new threads for each unit of work. The thread
     * priority is read from the "rx2.newthread-priority" system property.
     */
    public NewThreadScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    /**
     * Creates a scheduler with custom {@link ThreadFactory}.
     * @param threadFactory the ThreadFactory to use
     */
    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @NonNull
    @Override
    public Worker createWorker() {
        // Every worker gets its own NewThreadWorker, so each unit of work runs on a fresh thread.
        return new NewThreadWorker(threadFactory);
    }
}
