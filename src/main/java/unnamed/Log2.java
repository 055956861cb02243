package unnamed;

import android.util.Log;

/**
 * Log of the push module: writes to logcat and to the logger installed with setLogger.
 */
public class Log2 {
    private static final String TAG = "PushLog";
    private static volatile Logger6 logger;

    public static void setLogger(Logger6 newLogger) {
        logger = newLogger;
    }

    public static void log(String message) {
        Log.v(TAG, message);
        Logger6 current = logger;
        if (current != null) {
            current.info(message);
        }
    }

    public static void debug(String message) {
        Log.d(TAG, message);
        Logger6 current = logger;
        if (current != null) {
            current.info(message);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
        Logger6 current = logger;
        if (current != null) {
            current.info(message);
        }
    }

    public static void error(Exception e) {
        Log.e(TAG, "", e);
        Logger6 current = logger;
        if (current != null) {
            current.error("", e);
        }
    }
}
