/*
 * Object pool contract: acquire may return null; release returns a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Pool<T> {

    @Nullable
    T acquire();

    boolean release(@NonNull T instance);
}
