package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push module's config store: values by numeric key (int, long, string or boolean), and the
 * version of each config item they came in. Updates stay in memory until commit writes them to
 * the preferences file.
 */
public class PushResultSink {

    private static final String PREFS = "mipush_oc";
    private static final String VALUE_PREFIX = "v_";
    private static final String VERSION_PREFIX = "ver_";

    private static PushResultSink instance;

    private final SharedPreferences preferences;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, Integer> versions = new HashMap<>();

    private PushResultSink(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String name = entry.getKey();
            try {
                if (name.startsWith(VALUE_PREFIX)) {
                    values.put(Integer.parseInt(name.substring(VALUE_PREFIX.length())), entry.getValue());
                } else if (name.startsWith(VERSION_PREFIX) && entry.getValue() instanceof Integer) {
                    versions.put(Integer.parseInt(name.substring(VERSION_PREFIX.length())), (Integer) entry.getValue());
                }
            } catch (NumberFormatException ignored) {
                // Not one of this store's entries.
            }
        }
    }

    public static synchronized PushResultSink getInstance(Context context) {
        if (instance == null) {
            instance = new PushResultSink(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized boolean getBoolean(int key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized int getIntValue(com.xiaomi.push.hw key, int defaultValue) {
        Object value = values.get(key.a());
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** Sets the given values; a null value removes its key. A null list changes nothing. */
    public synchronized void updateValues(List<Pair<Integer, Object>> pairs) {
        if (pairs == null) {
            return;
        }
        for (Pair<Integer, Object> pair : pairs) {
            if (pair == null) {
                continue;
            }
            if (pair.second == null) {
                values.remove(pair.first);
            } else {
                values.put(pair.first, pair.second);
            }
        }
    }

    /** Records each item's version (pairs of item type and version) and sets the values. */
    public synchronized void updateItems(List<Pair<Integer, Integer>> itemVersions, List<Pair<Integer, Object>> pairs) {
        if (itemVersions != null) {
            for (Pair<Integer, Integer> item : itemVersions) {
                if (item != null && item.first != null && item.second != null) {
                    versions.put(item.first, item.second);
                }
            }
        }
        updateValues(pairs);
    }

    /** Writes the store to the preferences file. */
    public synchronized void commit() {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Map.Entry<Integer, Object> entry : values.entrySet()) {
            String name = VALUE_PREFIX + entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(name, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
            } else {
                editor.putString(name, String.valueOf(value));
            }
        }
        for (Map.Entry<Integer, Integer> entry : versions.entrySet()) {
            editor.putInt(VERSION_PREFIX + entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
