/*
 * Keeps a process-wide, in-memory map from preference file name to key-value pairs in front of
 * SharedPreferences. Writes update the map at once and then post a PreferenceSaveTask to the main
 * looper. Reads try the map first and fall back to the named SharedPreferences file. All map
 * access is synchronized on the single instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {
    public static volatile PreferenceCache instance;
    public Map<String, Map<String, String>> cache;
    public Handler handler;
    public Context context;

    public PreferenceCache(Context context2) {
        this.context = context2;
        this.handler = new Handler(Looper.getMainLooper());
        this.cache = new HashMap();
    }

    public static Context getContext(PreferenceCache preferenceCache) {
        return preferenceCache.context;
    }

    /**
     * Double-checked locking on the volatile field creates one instance. The first caller's
     * Context is kept, and the Context passed by later callers is ignored.
     */
    public static PreferenceCache getInstance(Context context2) {
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache(context2);
                }
            }
        }
        return instance;
    }

    public final synchronized String getCached(String spName, String key) {
        if (this.cache != null && !TextUtils.isEmpty(spName)) {
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            try {
                Map<String, String> map = this.cache.get(spName);
                if (map != null) {
                    // A key that is missing from an existing file map returns null here, while
                    // every other miss returns "".
                    return map.get(key);
                }
                return "";
            } catch (Throwable th) {
                return "";
            }
        }
        return "";
    }

    public synchronized String getString2(String spName, String key, String defValue) {
        String value;
        value = getCached(spName, key);
        // An empty cached value counts as a miss. The value read from SharedPreferences is
        // returned without being stored in the map.
        if (TextUtils.isEmpty(value)) {
            // 4 = Context.MODE_MULTI_PROCESS
            value = this.context.getSharedPreferences(spName, 4).getString(key, defValue);
        }
        return value;
    }

    public synchronized void putString(String spName, String key, String value) {
        putCached(spName, key, value);
        // The map is updated before the post, so getString2 sees the new value even before the
        // posted task runs.
        this.handler.post(new PreferenceSaveTask(this, spName, key, value));
    }

    public final synchronized void putCached(String spName, String key, String value) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        Map<String, String> map = this.cache.get(spName);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, value);
        this.cache.put(spName, map);
    }
}
