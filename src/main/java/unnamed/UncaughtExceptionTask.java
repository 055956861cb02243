/*
 * Runnable that holds a thread, throwable and code, and when run passes them with the handler's
 * crashReporter to CrashReporter.reportException.
 */
package unnamed;

public class UncaughtExceptionTask implements Runnable {
    public final CrashHandler crashHandler;
    public final Thread thread;
    public final Throwable throwable;
    public final int code;

    public UncaughtExceptionTask(CrashHandler crashHandler, Thread thread, Throwable th, int i) {
        this.crashHandler = crashHandler;
        this.thread = thread;
        this.throwable = th;
        this.code = i;
    }

    @Override
    public void run() {
        CrashReporter.reportException(this.crashHandler.crashReporter, this.thread, this.throwable, this.code);
    }
}
