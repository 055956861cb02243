package unnamed;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

/**
 * Logs through Huawei's LogAdaptor when it is available, otherwise through android.util.Log.
 */
public class AppLogger {

    /**
     * Shared instance. The availability check runs once, when this instance is built.
     */
    public static final AppLogger instance = new AppLogger();

    public boolean adaptorAvailable;

    public AppLogger() {
        try {
            // If this lookup fails, no later call reaches the LogAdaptor cast, so output falls
            // back to android.util.Log.
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            adaptorAvailable = true;
        } catch (ClassNotFoundException e) {
            adaptorAvailable = false;
        }
    }

    /**
     * Log error occurrence
     *
     * @param tag message category
     * @param msg error message
     */
    public void logError(String tag, String msg) {
        // Each method picks its output path from adaptorAvailable, so all of them follow the same
        // check made at construction.
        if (adaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLogger.instance).e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Log error occurrence with throwable object
     *
     * @param tag message category
     * @param msg error message
     * @param tr object associated with the error
     */
    public void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        if (adaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLogger.instance).e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Log info message
     *
     * @param tag message category
     * @param msg info message
     */
    public void logInfo(String tag, String msg) {
        if (adaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLogger.instance).i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Log warning message
     *
     * @param tag message category
     * @param msg warning message
     */
    public void logWarning(String tag, String msg) {
        if (adaptorAvailable) {
            ((LogAdaptor) ServiceVerifyLogger.instance).w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }
}
