/*
 * Forwards each log call unchanged to the delegate that is taken once from the LogProvider
 * singleton at construction, and reports every priority and tag as loggable.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteLogger implements LogAdapter {

    @NonNull public final LogDelegate delegate;

    public RemoteLogger() {
        delegate = LogProvider.getInstance().getDelegate();
    }

    @Override public void log(int priority, @Nullable String tag, @NonNull String message) {
        delegate.log(priority, tag, message);
    }

    @Override public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }
}
