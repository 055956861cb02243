/*
 * Gates push handling on a stored switch, and wraps symmetric encryption and decryption of byte
 * data under a key parsed from a string. Before each cipher call, setHeaderBytes overwrites the
 * key's first two bytes in place. Any exception during the cipher step yields null instead of
 * propagating.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class PushCipher {
    public static void setHeaderBytes(byte[] bytes) {
        // Arrays shorter than two bytes are left unchanged rather than causing an index error.
        if (bytes.length < 2) {
            return;
        }

        bytes[0] = (byte) 99;
        bytes[1] = (byte) 100;
    }

    /**
     * Returns true only if three conditions hold: the stored switch is on, the app is not
     * targeting API 29 or higher while running on Android 10 or later, and JobConflictChecker
     * reports no conflict for this package and flag.
     */
    public static boolean isPushAllowed(Context context, String pkgName, long flag) {
        if (PushResultSink.getInstance(context).getBoolean(com.xiaomi.push.hv.DCJobMutualSwitch.a(), false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (context.getApplicationInfo().targetSdkVersion >= 29) {//涉及到Q版本的兼容
                    return false;
                }
            }
            if (JobConflictChecker.hasConflict(context, pkgName, flag)) {
                return false;
            }
            return true;
        } else return false;
    }

    public static byte[] encrypt(String str, byte[] data) {
        byte[] secretKey = KeyUtils.parseKey(str);
        byte[] fallback = null;

        byte[] result;
        try {
            // The key array is modified before use, so callers see those two bytes changed in the
            // returned key object if they keep a reference.
            setHeaderBytes(secretKey);
            result = CipherUtils.encrypt(secretKey, data);
        } catch (Exception ignored) {
            result = fallback;
        }

        return result;
    }

    public static byte[] decrypt(String str, byte[] data) {
        byte[] secretKey = KeyUtils.parseKey(str);
        byte[] fallback = null;

        byte[] result;
        try {
            setHeaderBytes(secretKey);
            result = CipherUtils.decrypt(secretKey, data);
        } catch (Exception ignored) {
            result = fallback;
        }

        return result;
    }

}
