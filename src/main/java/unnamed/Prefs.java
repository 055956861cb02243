package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper around one app-wide SharedPreferences file, named after the package.
 */
@SuppressLint("NewApi")
public class Prefs {

    // 存储SharedPreferences的
    public static SharedPreferences sp;

    /**
     * Return SharedPreferences
     *
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences() {
        // init must run first. Otherwise every get and put throws.
        if (null == sp) {
            throw new RuntimeException("please call iniPrefs(context) in the Application class onCreate.");
        }
        return sp;
    }

    /**
     * Init SharedPreferences
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Only the first init opens the file, and later calls are ignored.
        if (null == sp) {
            String key = context.getPackageName();
            if (key == null)
                throw new NullPointerException("Prefs key may not be null");
            // Context.MODE_MULTI_PROCESS：这是一个可以在多进程下让一些进行访问 Shared Preferences 的标志。
            sp = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * 存储Boolean到SharedPreferences中的
     *
     * @param key   key
     * @param value value
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk asynchronously. The other put methods do
        // the same.
        editor.apply();
    }

    /**
     * 存储Int到SharedPreferences中的
     *
     * @param key   key
     * @param value value
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 存储Long到SharedPreferences中的
     *
     * @param key   key
     * @param value value
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储String到SharedPreferences中的
     *
     * @param key   key
     * @param value value
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 根据Key获取Boolean值sp中的
     *
     * @param key      key
     * @param defValue 默认value
     * @return 根据Key获取的value
     */
    public static boolean getBoolean2(String key, boolean defValue) {
        // Returns defValue when the key is absent. A key stored with another type throws
        // ClassCastException; the other getters behave the same.
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * 根据Key获取Int值sp中的
     *
     * @param key      key
     * @param defValue 默认value
     * @return 根据Key获取的value
     */
    public static int getInt2(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * 根据Key获取Long值sp中的
     *
     * @param key      key
     * @param defValue 默认value
     * @return 根据Key获取的value
     */
    public static long getLong2(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    /**
     * 根据Key获取String值sp中的
     *
     * @param key      key
     * @param defValue 默认value
     * @return 根据Key获取的value
     */
    public static String getString3(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString3(key, defValue);
    }

    public static String getString(String key) {
        return getString3(key, "");
    }
}
