package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Reads the app-op of the special permission the app needs beyond runtime permissions: drawing
 * over other apps (the floating entry).
 */
public class AppOpsCompat {

    private static final String OP_SYSTEM_ALERT_WINDOW = "android:system_alert_window";

    private final Context context;

    private AppOpsCompat(Context context) {
        this.context = context;
    }

    public static AppOpsCompat from(Activity activity) {
        return new AppOpsCompat(activity);
    }

    public boolean isAllowed() {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        int mode = manager.checkOpNoThrow(OP_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
