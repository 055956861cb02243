package unnamed;

import android.content.Context;

/**
 * Tells the push service that a push switch changed: the service is started, so it runs with the
 * new settings.
 */
public class PushSettingsSync {
    public static void onSwitchChanged(Context context) {
        LogUtil2.log("push switch changed, " + context.getPackageName());
        MessengerClient.getInstance(context).startService();
    }
}
