/*
 * Process-wide settings for AutoDispose outside-scope errors: an enable flag that starts false and
 * an optional error handler that starts null. Both fields are public and volatile, so a write from
 * any thread is seen by the getters.
 */
package unnamed;

import com.uber.autodispose.OutsideScopeException;

import io.reactivex.annotations.Nullable;

public final class OutsideScopeHandler {
    public static volatile boolean outsideScopeEnabled = false;
    @Nullable
    public static volatile ThrowingConsumer<? super OutsideScopeException> errorHandler = null;

    public static boolean isOutsideScopeEnabled() {
        return outsideScopeEnabled;
    }

    @Nullable
    public static ThrowingConsumer<? super OutsideScopeException> getErrorHandler() {
        return errorHandler;
    }
}
