/*
 * Turns a Bitmap into a JPEG data URI. It keeps one such URI in a static field until the web
 * fragment reads it with getPendingDataUri after its page loads. A static block also fills a
 * 256-slot character lookup table.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * base64 图片工具类
 */
public class Base64ImageUtil {
    public static final String TAG = LogUtil.buildTag(Base64ImageUtil.class);
    public static String pendingDataUri = "";//等待发送到h5的图片

    /**
     * 将Bitmap压缩转成Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null or compression throws, so callers get null rather
        // than a partial URI.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                LogUtil.printf(TAG, "bitmap.length = " + bitmap.getByteCount());
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes, and the second close in finally is harmless.
                byte[] bitmapBytes = baos.toByteArray();
                LogUtil.printf(TAG, "bitmapBytes.length = " + bitmapBytes.length);
                // NO_WRAP keeps the encoded text on one line after the data URI prefix.
                result = "data:image/jpeg;base64," + Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getPendingDataUri() {
        return pendingDataUri;
    }

    public static void setPendingDataUri(String pendingDataUri) {
        Base64ImageUtil.pendingDataUri = pendingDataUri;
    }

    public static char[] BASE64_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    public static byte[] BASE64_DECODE_TABLE;

    static {
        // Every slot starts at 0xFF. The loops below overwrite only the slots for letters, digits,
        // '+' and '/', so any other character keeps that fill.
        BASE64_DECODE_TABLE = new byte[256];
        int i;
        for (i = 0; i < 256; ++i) {
            BASE64_DECODE_TABLE[i] = (byte) 0xFF;
        }
        for (i = 'A'; i <= 'Z'; ++i) {
            BASE64_DECODE_TABLE[i] = (byte) ((i - 'A'));
        }
        for (i = 'a'; i <= 'z'; ++i) {
            BASE64_DECODE_TABLE[i] = (byte) (('Z' - 'A' + 1) + (i - 'a'));
        }
        for (i = '0'; i <= '9'; ++i) {
            BASE64_DECODE_TABLE[i] = (byte) (('Z' - 'A' + 1) * 2 + (i - '0'));
        }
        BASE64_DECODE_TABLE['+'] = '>';
        BASE64_DECODE_TABLE['/'] = '?';
    }

}
