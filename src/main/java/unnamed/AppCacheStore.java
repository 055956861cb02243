package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.library.common.app.BaseApplication;

/**
 * Small key/value cache that web pages keep across app starts (through the JS bridge's
 * setAppCache/getAppCache), one SharedPreferences file a group.
 */
public class AppCacheStore {

    private static SharedPreferences prefs(String group) {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences("app_cache_" + group, Context.MODE_PRIVATE);
    }

    /** Stores value under key; false when there is no app context or the write fails. */
    public static boolean put(String group, String key, String value) {
        SharedPreferences prefs = prefs(group);
        if (prefs == null || key == null) {
            return false;
        }
        return prefs.edit().putString(key, value).commit();
    }

    /** The value stored under key, or "" when there is none. */
    public static String get(String group, String key) {
        SharedPreferences prefs = prefs(group);
        if (prefs == null || key == null) {
            return "";
        }
        return prefs.getString(key, "");
    }
}
