package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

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

    /** Whether the user lets the app post notifications. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
