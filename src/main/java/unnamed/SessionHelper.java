package unnamed;

import android.content.Context;

import com.base.library.db.domain.AccountInfo;

/**
 * Keeps the session data the requests carry (device, version, channel, network, screen) up to
 * date with the signed-in user.
 */
public class SessionHelper {

    /**
     * Loads the signed-in user and the device data when a main screen starts.
     */
    public static AccountInfo loadSession(Context context) {
        AccountInfo info = UserSession.getInstance().loadLoginInfo();
        UserSession.getInstance().saveDeviceInfo(context);
        return info;
    }

    /**
     * Stores the device data again after a login.
     */
    public static void refreshSession(Context context) {
        UserSession.getInstance().refreshDeviceInfo(context);
    }
}
