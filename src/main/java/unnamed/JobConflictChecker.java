package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Data-collection jobs run in one app of a device only: a job conflicts when another installed app
 * at or above the given version runs it.
 */
public final class JobConflictChecker {

    public static boolean hasConflict(Context context, String packageName, long minVersion) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null && info.versionCode >= minVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
