/*
 * Helpers for push connection timing. They keep a static enable flag, store the current time in a
 * private preferences file, and check whether more than five seconds have passed since that stored
 * time. reconnectHuawei looks up the push action registered for the Huawei assemble type and
 * connects it when one exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送连通性帮助类
 */
public class PushConnectHelper {
    public static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }

    private static final String MIPUSH_EXTRA = "mipush_extra";

    private static final String LAST_CONNECT_TIME = "last_connect_time";

    public static synchronized void recordConnectTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MIPUSH_EXTRA, Context.MODE_PRIVATE);
        // commit writes synchronously, so a check made right after this call sees the new time.
        prefs.edit().putLong(LAST_CONNECT_TIME, System.currentTimeMillis()).commit();
    }

    public static synchronized boolean isConnectTimeExpired(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MIPUSH_EXTRA, Context.MODE_PRIVATE);
        long lastConnectTime = prefs.getLong(LAST_CONNECT_TIME, -1);

        // The absolute gap means a clock set backwards also counts. For example, a record at
        // 10,000 ms checked at 16,000 ms gives 6,000 > 5,000, so it has expired. With no record,
        // the -1 default makes the gap about the current time, so the check reports expired.
        return Math.abs(System.currentTimeMillis() - lastConnectTime) > 5000L;
    }

    public static void reconnectHuawei(Context context) {
        PushAction action = PushManagerRegistry.getInstance(context).getPushAction(com.xiaomi.mipush.sdk.e.ASSEMBLE_PUSH_HUAWEI);
        if (action != null) {
            action.connect();
        }
    }
}
