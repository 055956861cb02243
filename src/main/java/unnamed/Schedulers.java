package unnamed;

import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;

/**
 * Static factory methods for returning standard Scheduler instances.
 *
 * <p>The initial (non-overridden) behavior of this class:</p>
 * <ul>
 * <li>{@link #io()}: uses the internal {@code IoScheduler}</li>
 * <li>{@link #computation()}: uses the internal {@code ComputationScheduler}</li>
 * <li>{@link #newThread()}: uses the internal {@code NewThreadScheduler}</li>
 * </ul>
 */
public final class Schedulers {

    /**
     * Each field is set once at class initialisation through the matching RxPlugins init method.
     * Every later accessor call still passes through an on* hook.
     */
    @NonNull
    public static final TimedScheduler singleScheduler = RxPlugins.initSingleScheduler(new SingleCallable());

    @NonNull
    public static final TimedScheduler computationScheduler = RxPlugins.initComputationScheduler(new ComputationCallable());

    @NonNull
    public static final TimedScheduler ioScheduler = RxPlugins.initIoScheduler(new IoCallable());

    /**
     * Taken directly from TrampolineScheduler, with no RxPlugins init hook.
     */
    @NonNull
    public static final TimedScheduler trampolineScheduler = TrampolineScheduler.getInstance();

    @NonNull
    public static final TimedScheduler newThreadScheduler = RxPlugins.initNewThreadScheduler(new NewThreadCallable());

    /**
     * Returns a default, shared Scheduler instance intended for computational work.
     * @return a Scheduler meant for computation-bound work
     */
    @NonNull
    public static TimedScheduler computation() {
        return RxPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Returns a default, shared Scheduler instance intended for IO-bound work.
     * @return a Scheduler meant for IO-bound work
     */
    @NonNull
    public static TimedScheduler io() {
        return RxPlugins.onIoScheduler(ioScheduler);
    }


    /**
     * Returns the shared Scheduler that creates a new Thread for each unit of work.
     * @return the Scheduler that creates new Threads
     */
    @NonNull
    public static TimedScheduler newThread() {
        return RxPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    /**
     * Returns the shared trampoline Scheduler.
     * @return the trampoline Scheduler
     */
    @NonNull
    public static TimedScheduler trampoline() {
        // Unlike the other accessors, this returns the field without an RxPlugins hook.
        return trampolineScheduler;
    }



    public static final class SingleCallable implements Callable<TimedScheduler> {
        @Override
        public TimedScheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationCallable implements Callable<TimedScheduler> {
        @Override
        public TimedScheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Returns TrampolineHolder.INSTANCE, which holds an IoScheduler.
     */
    public static final class IoCallable implements Callable<TimedScheduler> {
        @Override
        public TimedScheduler call() throws Exception {
            return TrampolineHolder.INSTANCE;
        }
    }

    public static final class NewThreadCallable implements Callable<TimedScheduler> {
        @Override
        public TimedScheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Each holder's scheduler is created only when the holder class is first accessed, which
     * happens the first time the matching callable's call() runs.
     */
    public static final class ComputationHolder {
        public static final TimedScheduler INSTANCE = new ComputationScheduler();
    }

    public static final class TrampolineHolder {
        public static final TimedScheduler INSTANCE = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final TimedScheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class SingleHolder {
        public static final TimedScheduler INSTANCE = new io.reactivex.internal.schedulers.b();
    }
}
