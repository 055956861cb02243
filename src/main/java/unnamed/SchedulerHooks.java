/*
 * Lets code swap the schedulers an application uses through two global handlers: one builds a
 * scheduler from a Callable, the other replaces a scheduler already built. initScheduler and
 * onScheduler each read the matching handler, fall back to the default when it is null, and route
 * any Throwable through ErrorReporter.propagate.
 */
package unnamed;

import io.reactivex.functions.Function;
import java.util.concurrent.Callable;

public final class SchedulerHooks {

    /**
     * Volatile so that a handler set on one thread is seen by calls on other threads.
     */
    public static volatile Function<Callable<TimedScheduler>, TimedScheduler> initSchedulerHandler;

    public static volatile Function<TimedScheduler, TimedScheduler> onSchedulerHandler;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <T, R> R applyHandler(Function<T, R> handler, T v) {
        try {
            return handler.apply(v);
        } catch (Throwable ex) {
            // Checked exceptions from the handler are handed to ErrorReporter.propagate, and
            // whatever it returns is thrown.
            throw ErrorReporter.propagate(ex);
        }
    }


    public static TimedScheduler applyInitHandler(Function<Callable<TimedScheduler>, TimedScheduler> handler,
                                                  Callable<TimedScheduler> result) {
        TimedScheduler scheduler = applyHandler(handler, result);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }


    public static TimedScheduler callInitScheduler(Callable<TimedScheduler> defaultScheduler) {
        try {
            TimedScheduler d = defaultScheduler.call();
            if (d == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return d;
        } catch (Throwable ex) {
            throw ErrorReporter.propagate(ex);
        }
    }

    public static TimedScheduler initScheduler(Callable<TimedScheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once into a local, so a concurrent reset to null between the
        // check and the call cannot cause a NullPointerException.
        Function<Callable<TimedScheduler>, TimedScheduler> f = initSchedulerHandler;
        if (f == null) {
            return callInitScheduler(defaultScheduler);
        }
        // The handler receives the Callable itself, not its result, and decides whether to call it
        // at all.
        return applyInitHandler(f, defaultScheduler);
    }


    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static TimedScheduler onScheduler(TimedScheduler source) {
        if (source == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<TimedScheduler, TimedScheduler> f = onSchedulerHandler;
        if (f == null) {
            // With no hook installed, the same scheduler instance is returned.
            return source;
        }
        return applyHandler(f, source);
    }

}
