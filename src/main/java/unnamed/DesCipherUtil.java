/*
 * Decrypts DES-encrypted strings with a key built from a fixed string whose UTF-8 bytes are
 * swapped in adjacent pairs. Any failure yields an empty string and a log entry rather than an
 * exception.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class DesCipherUtil {
    public static String getDesKey() {
        byte[] desKey = swapBytePairs(toUtf8Bytes("com.nearme.mcs"));
        if (desKey == null) {
            return "";
        }
        return new String(desKey, Charset.forName("UTF-8"));
    }

    public static byte[] toUtf8Bytes(String input) {
        if (input == null) {
            return new byte[0];
        }
        try {
            return input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Swaps in place and returns the same array; for example, bytes a,b,c,d,e become b,a,d,c,e,
     * and an odd trailing byte stays put.
     */
    public static byte[] swapBytePairs(byte[] input) {
        byte temp;
        int length = input.length % 2 == 0 ? input.length : input.length - 1;
        int i = 0;
        while (i < length) {
            temp = input[i];
            input[i] = input[i + 1];
            input[i + 1] = temp;
            i += 2;
        }
        return input;
    }

    public static String desDecrypt(String input) {
        // Null or empty input returns "" without calling DesCrypto.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            return DesCrypto.decrypt(input, getDesKey());
        } catch (Exception e) {
            PushLogger.error("desDecrypt-" + e.getMessage());
            return "";
        }
    }
}
