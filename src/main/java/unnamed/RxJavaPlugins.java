package unnamed;

import io.reactivex.Observable;

/**
 * The hooks of the app's observable copies: each hands on to RxJava's own
 * {@link io.reactivex.plugins.RxJavaPlugins}, so a handler set there applies here too.
 */
public final class RxJavaPlugins {

    private RxJavaPlugins() {
    }

    /** Errors that can't be delivered go to the global error handler. */
    public static void onError(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }

    public static void s(Throwable error) {
        onError(error);
    }

    /** Applies the schedule hook to a task that a scheduler is about to run. */
    public static Runnable onSchedule(Runnable run) {
        return io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
    }

    public static Runnable v(Runnable run) {
        return onSchedule(run);
    }

    /** Applies the assembly hook to a newly built observable. */
    @SuppressWarnings("unchecked")
    public static <S> S onAssembly(S source) {
        if (source instanceof Observable) {
            return (S) io.reactivex.plugins.RxJavaPlugins.onAssembly((Observable<?>) source);
        }
        return source;
    }
}
