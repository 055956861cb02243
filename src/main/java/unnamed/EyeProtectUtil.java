package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.webkit.WebStorage;

import java.util.List;

/**
 * Eye protection reminder: the time (in seconds) the screen has been shown since the last rest is
 * measured from a start time kept in Prefs, and AppCronService raises the reminder once the
 * interval has passed. A start time of 0 or less (screen off, cleared) means no interval runs.
 */
public class EyeProtectUtil {
    private static final String KEY_START_TIME = "eye_protect_start_time";
    private static final String KEY_INTERVAL = "eye_protect_interval";
    /** Default interval: 20 minutes. */
    public static final int DEFAULT_INTERVAL = 60 * 20;

    /**
     * True while an interval runs, i.e. a start time is set.
     */
    public static boolean isEnabled() {
        return getStartTime() > 0;
    }

    /**
     * Starts the interval anew from this time, in seconds; -1 stops it (screen off).
     */
    public static void updateScreenTime(long startSeconds) {
        Prefs.putLong(KEY_START_TIME, startSeconds);
    }

    public static long getStartTime() {
        return Prefs.getLong2(KEY_START_TIME, 0);
    }

    /**
     * Seconds of screen time after which the reminder is shown.
     */
    public static void setCycleTime(int seconds) {
        Prefs.putInt(KEY_INTERVAL, seconds);
    }

    public static int getInterval() {
        return Prefs.getInt2(KEY_INTERVAL, DEFAULT_INTERVAL);
    }

    /**
     * Stops the reminder and forgets its interval.
     */
    public static void clear(Context context) {
        Prefs.getPreferences().edit().remove(KEY_START_TIME).remove(KEY_INTERVAL).apply();
    }

    /**
     * Deletes what web pages stored (local storage, web databases).
     */
    public static void clearWebViewCache(Context context) {
        WebStorage.getInstance().deleteAllData();
        if (context != null) {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }
    }

    /**
     * True when a process of the given package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || packageName == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
