package unnamed;

import android.util.Log;

/**
 * Writes a crash report: thread, crash type and stack trace.
 */
public class CrashReporter {
    private final String tag;

    public CrashReporter(String tag) {
        this.tag = tag;
    }

    public static void reportException(CrashReporter reporter, Thread thread, Throwable throwable, int code) {
        String name = thread == null ? "?" : thread.getName();
        Log.e(reporter.tag, "crash (type " + code + ") in thread " + name, throwable);
    }
}
