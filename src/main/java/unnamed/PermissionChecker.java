/*
 * Checks or requests a permission for an activity, each returning a boolean.
 */
package unnamed;

import android.app.Activity;

public interface PermissionChecker {
    boolean hasPermission(Activity activity, String permission);
    boolean requestPermission(Activity activity, String permission);
}
