/*
 * Runnable that stores one string value under a key in the named shared preferences, using the
 * context obtained from the preference cache. commit writes synchronously and its result is
 * ignored, so run holds its thread until the write finishes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化键值对存储到Preference
 */
public class PreferenceSaveTask implements Runnable {
    public final PreferenceCache preferenceCache;
    public final String prefsName;
    public final String key;
    public final String value;

    public PreferenceSaveTask(PreferenceCache preferenceCache, String prefsName, String key, String value) {
        this.preferenceCache = preferenceCache;
        this.prefsName = prefsName;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        SharedPreferences prefs = PreferenceCache.getContext(preferenceCache).getSharedPreferences(
                prefsName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
