package unnamed;

import android.app.ActivityManager;

/**
 * What the system lets the push module do.
 */
public final class SystemUtils {

    /** Whether this app may start a service now: it may while it is in the foreground. */
    public static boolean isServiceStartAllowed() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
