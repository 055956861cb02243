package unnamed;

import android.os.Build;

/**
 * Kind of system, for the status bar text colour: 1 MIUI, 2 Flyme, 3 other Android 6+, 0 older.
 */
public class RomUtils {
    public static final int ROM_OTHER = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_FLYME = 2;
    public static final int ROM_ANDROID_M = 3;

    public static int getRomType() {
        if (CommonUtils.isXiaomiPhone()) {
            return ROM_MIUI;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return ROM_FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ROM_ANDROID_M;
        }
        return ROM_OTHER;
    }
}
