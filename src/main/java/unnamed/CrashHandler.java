package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes uncaught exceptions and reports them through crashReporter, one after another on a
 * thread of its own.
 */
public class CrashHandler extends CrashHandler2 {
    public final CrashReporter crashReporter;
    private final ExecutorService reports = Executors.newSingleThreadExecutor();

    public CrashHandler(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    @Override
    public void handleException(Thread t, Throwable e, int type) {
        reports.execute(new UncaughtExceptionTask(this, t, e, type));
    }
}
