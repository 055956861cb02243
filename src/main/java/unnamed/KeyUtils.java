package unnamed;

import android.util.Base64;

/**
 * Reads the push module's keys, which travel as Base64 text.
 */
public final class KeyUtils {

    /** The key's bytes, or null when the text is null or not Base64. */
    public static byte[] parseKey(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
