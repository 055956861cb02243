package unnamed;

import com.base.library.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers whether the developer debug mode is on. It is a developer setting kept in Prefs under
 * "developer_debug_mode", off by default: the app has no screen or call that turns it on, so in a
 * normal run every debug-only path stays closed.
 */
public class DebugModeChecker {
    private static final String KEY_DEBUG_MODE = "developer_debug_mode";
    private static final String KEY_DEBUG_VALUE_PREFIX = "developer_debug_value_";

    public static boolean isDebugMode() {
        if (Prefs.sp == null) {
            return false;
        }
        return Prefs.getBoolean2(KEY_DEBUG_MODE, false);
    }

    /**
     * A value stored for the developer under the given key; "" when debug mode is off or none is
     * stored.
     */
    public static String getDebugValue(String key) {
        if (!isDebugMode()) {
            return "";
        }
        return Prefs.getString(KEY_DEBUG_VALUE_PREFIX + key, "");
    }

    /**
     * Accounts recorded for switching users in debug mode; none are recorded by the app.
     */
    public static List<UserInfoBean> getUserList() {
        return new ArrayList<>();
    }
}
