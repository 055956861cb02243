/*
 * Installs a CompositeLogger through Log2.setLogger, built from the registered callback and a
 * StorageLogger for the context, each included only when available; setCallback stores a callback
 * and reinstalls the logger at once.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class StorageStateNotifier {
    public static Logger6 callback;
    // when set, neither the callback nor the storage logger is attached
    public static boolean skipPermissionCheck = false;

    /**
     * Checks the permissions the app's manifest requests, not whether the user granted them; any
     * failure reading package info returns false.
     */
    public static boolean hasWriteStoragePermission(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String[] permissionBlock = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissionBlock != null) {
                for (String p : permissionBlock) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // package info unavailable, treat as not requested
        }
        return false;
    }

    public static Logger6 getCallback() {
        return callback;
    }

    public static void setCallback(Context context, Logger6 callback) {
        StorageStateNotifier.callback = callback;
        notifyStorageState(context);
    }

    public static void notifyStorageState(Context context) {
        boolean callbackAvailable = false;
        boolean permissionAvailable = false;
        if (!skipPermissionCheck) {
            callbackAvailable = getCallback() != null;
            permissionAvailable = hasWriteStoragePermission(context);
        }

        // Each call builds a new logger from the current callback and permission check, replacing
        // the one installed before; an absent part is passed as null.
        CompositeLogger logger = new CompositeLogger(callbackAvailable ? getCallback() : null,
                permissionAvailable ? StorageLogger.create(context) : null);

        Log2.setLogger(logger);
    }
}
