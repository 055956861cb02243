package unnamed;

import androidx.annotation.Nullable;

public final class Preconditions2 {

    /**
     * Checks that the reference is not null, and if it is, throws a customized
     * {@link NullPointerException} with the given message.
     */
    public static <T> T requireNonNull(T reference, @Nullable Object  errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null", so the exception always
            // has a message.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

}
