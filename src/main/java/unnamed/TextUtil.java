/*
 * Null-safe check that a character sequence is null or has length zero.
 */
package unnamed;

public final class TextUtil {

    public static boolean isNullOrEmpty(CharSequence content) {
        return content == null || content.length() == 0;
    }
}
