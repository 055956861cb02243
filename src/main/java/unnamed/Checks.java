/*
 * Static precondition helpers that throw unchecked exceptions when a reference is null or an
 * argument condition fails.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Checks{

    public static <T> T requireNonNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws IllegalArgumentException when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
