package unnamed;

import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.plugins.RxJavaPlugins;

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
     * Each field is set once at class initialisation through the matching RxJavaPlugins init method.
     * Every later accessor call still passes through an on* hook.
     */
    @NonNull
    public static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());

    @NonNull
    public static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());

    @NonNull
    public static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());

    /**
     * Taken directly from TrampolineScheduler, with no RxJavaPlugins init hook.
     */
    @NonNull
    public static final TimedScheduler trampolineScheduler = TrampolineScheduler.getInstance();

    @NonNull
    public static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());

    /**
     * Returns a default, shared Scheduler instance intended for computational work.
     * @return a Scheduler meant for computation-bound work
     */
    @NonNull
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Returns a default, shared Scheduler instance intended for IO-bound work.
     * @return a Scheduler meant for IO-bound work
     */
    @NonNull
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }


    /**
     * Returns the shared Scheduler that creates a new Thread for each unit of work.
     * @return the Scheduler that creates new Threads
     */
    @NonNull
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    /**
     * Returns the shared trampoline Scheduler.
     * @return the trampoline Scheduler
     */
    @NonNull
    public static TimedScheduler trampoline() {
        // Unlike the other accessors, this returns the field without an RxJavaPlugins hook.
        return trampolineScheduler;
    }



    public static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * Returns TrampolineHolder.INSTANCE, which holds an IoScheduler.
     */
    public static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return TrampolineHolder.INSTANCE;
        }
    }

    public static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Each holder's scheduler is created only when the holder class is first accessed, which
     * happens the first time the matching callable's call() runs.
     */
    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class TrampolineHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }
}
