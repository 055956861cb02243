package unnamed;

import io.reactivex.exceptions.Exceptions;

/**
 * Error handling of the app's observable copies: fatal errors are rethrown, the others are
 * handed to RxJava's global error handler or wrapped to be thrown on.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void throwIfFatal(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    public static void report(Throwable t) {
        RxJavaPlugins.onError(t);
    }

    public static void reportError(Throwable t) {
        report(t);
    }

    public static RuntimeException propagate(Throwable t) {
        return Exceptions.propagate(t);
    }
}
