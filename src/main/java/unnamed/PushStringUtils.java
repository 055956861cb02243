package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text fields of the push configuration come Base64-encoded.
 */
public class PushStringUtils {
    /** The decoded text, or null when the input is not Base64. */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
