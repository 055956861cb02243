/*
 * Reads the status bar height from the platform dimen resource once and caches it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarHeightUtil {
    public static boolean heightResolved = false;
    //默认就下50
    public static int statusBarHeight=50;

    public synchronized static int getStatusBarHeight(Context context) {
        // If the resource id is not found, 50 is returned and the lookup is tried again on the
        // next call.
        if (!heightResolved) {
            Resources r = context.getResources();
            int id = r.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = r.getDimensionPixelSize(id);
                heightResolved = true;
                LogUtil.debug("StatusBarHeightUtil", String.format("Get status bar height %d", statusBarHeight));
            }
        }
        return statusBarHeight;
    }
}
