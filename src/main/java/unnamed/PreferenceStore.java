/*
 * Opens the private SharedPreferences file protectEyeDataBase on every call, caching the latest
 * instance in a static field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        preferences = context.getSharedPreferences("protectEyeDataBase", 0);
        return preferences;
    }
}
