package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push settings of this app, kept in its preferences.
 */
public class PushSettings {

    /** Whether push is on before the app sets it. */
    public static boolean enabledDefault = true;

    private final SharedPreferences preferences;

    private PushSettings(Context context) {
        preferences = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static PushSettings from(Context context) {
        return new PushSettings(context.getApplicationContext());
    }

    /** The topic the app subscribed to, or null. */
    public String getTopic() {
        return preferences.getString("topic", null);
    }
}
