package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An output of the logger: it says which messages it takes and writes them.
 */
public interface LogAdapter {

    boolean isLoggable(int priority, @Nullable String tag);

    void log(int priority, @Nullable String tag, @NonNull String message);
}
