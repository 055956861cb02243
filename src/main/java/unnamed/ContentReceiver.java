/*
 * Declares one callback that takes a non-null ContentInfoCompat payload and returns another one or
 * null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
    @Nullable ContentInfoCompat onReceiveContent(@NonNull ContentInfoCompat payload);
}
