package unnamed;

import android.os.Build;

/**
 * Which maker's phone this is (push and badge channels differ by maker).
 */
public class CommonUtils {

    public static boolean isXiaomiPhone() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiPhone() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
