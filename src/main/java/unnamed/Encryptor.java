package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes secrets (passwords, the phone number of a registration) the way the server takes them
 * when a request carries ey=1: Base64 of the UTF-8 text, on one line.
 */
public class Encryptor {

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
