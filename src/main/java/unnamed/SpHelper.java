package unnamed;

import android.content.Context;

/**
 * Reads and writes strings in a named preferences file of the app.
 */
public class SpHelper {
    private static volatile SpHelper instance;
    private final Context context;

    private SpHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SpHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper(context);
                }
            }
        }
        return instance;
    }

    public String getString(String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void putString(String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
