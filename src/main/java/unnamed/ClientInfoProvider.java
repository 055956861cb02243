package unnamed;

import android.os.Build;

/**
 * Describes the client device: model, Android release and build.
 */
public class ClientInfoProvider {
    public static String getClientInfo() {
        return Build.MODEL + ":" + Build.VERSION.RELEASE + ":" + Build.VERSION.INCREMENTAL;
    }
}
