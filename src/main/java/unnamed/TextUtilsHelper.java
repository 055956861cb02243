package unnamed;

/**
 * Empty checks of texts.
 */
public final class TextUtilsHelper {

    private TextUtilsHelper() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }
}
