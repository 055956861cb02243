/*
 * Logging contract with warn and info methods that take a message and arguments, an error variant
 * carrying a throwable, JSON output, a raw priority-and-tag entry point and item printing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger3 {

    void warn(@NonNull String message, @Nullable Object... args);

    void info(@NonNull String message, @Nullable Object... args);

    void error(@Nullable Throwable throwable, @NonNull String message,
               @Nullable Object... args);

    void json(@Nullable Object object);

    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t);

    void printItem(@NonNull LogAdapter item);

}
