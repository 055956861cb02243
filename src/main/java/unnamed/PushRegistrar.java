package unnamed;

import android.content.Context;

/**
 * Keeps the token each phone maker's push channel handed back, and when registration last finished.
 */
public final class PushRegistrar {

    private static final String PREFS = "mipush_extra";

    public static void registerToken(Context context, com.xiaomi.mipush.sdk.e channel, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("token_" + channel.name(), token).apply();
    }

    public static void finishRegistration(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_register_time", System.currentTimeMillis()).apply();
    }
}
