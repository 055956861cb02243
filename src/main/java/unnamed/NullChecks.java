/*
 * Returns the argument unchanged, or throws NullPointerException with the given message when it is
 * null.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public final class NullChecks {

    public static <T> T requireNonNull(@Nullable T item, String errorMessage) {
        if (item == null)
            throw new NullPointerException(errorMessage);
        else
            return item;
    }

}
