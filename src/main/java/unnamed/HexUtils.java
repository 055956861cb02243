/*
 * Formats a byte range as uppercase hex, two characters per byte, and exposes a FeatureSwitch
 * flag.
 */
package unnamed;

import android.content.Context;

public class HexUtils {
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public static boolean isFeatureEnabled(Context context) {
        return FeatureSwitch.enabled;
    }

    public static String bytesToHex(byte[] bytes, int offset, int length) {
        final StringBuilder hex = new StringBuilder(2 * length);
        for (int i = 0; i < length; i++) {
            byte value = bytes[offset + i];
            // Masking turns a negative byte into 0–255, so -1 becomes 255 and prints as FF.
            int v = (value & 0xFF);
            hex.append(HEX_CHARS[v >> 4]);
            hex.append(HEX_CHARS[v & 0x0F]);
        }
        return hex.toString();
    }
}
