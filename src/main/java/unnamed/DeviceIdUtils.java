package unnamed;

import android.provider.Settings;

import com.base.library.common.app.BaseApplication;

/**
 * An id of this device that needs no permission (Android id).
 */
public class DeviceIdUtils {

    public static String getDeviceId() {
        if (BaseApplication.getContext() == null) {
            return "";
        }
        return ScreenUtil.getDeviceId2(BaseApplication.getContext());
    }
}
