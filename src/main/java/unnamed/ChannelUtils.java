package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, in the push client's preferences, whether the default notification channel exists.
 */
public final class ChannelUtils {
    public static final String PREFS_NAME = "push_channel";
    public static final String KEY_DEFAULT_CHANNEL_CREATED = "default_channel_created";

    private ChannelUtils() {
    }

    public static boolean isDefaultChannelCreated(Context context) {
        return prefs(context).getBoolean(KEY_DEFAULT_CHANNEL_CREATED, false);
    }

    public static void setDefaultChannelCreated(Context context, boolean created) {
        prefs(context).edit().putBoolean(KEY_DEFAULT_CHANNEL_CREATED, created).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
