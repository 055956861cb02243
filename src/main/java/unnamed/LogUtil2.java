package unnamed;

import android.util.Log;

/**
 * 推送模块使用的日志工具，统一 tag 输出到 logcat。
 */
public class LogUtil2 {

    public static final String TAG = "PushLog";

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.v(TAG, "[" + tag + "] " + msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void printException(Throwable e) {
        error(e);
    }

    public static void logError(Throwable e) {
        error(e);
    }
}
