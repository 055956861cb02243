/*
 * Deprecated LifecycleProvider variant that also exposes a non-null AndroidX Lifecycle.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

@Deprecated
public interface LifecycleProvider2 extends LifecycleProvider {
    @NonNull
    Lifecycle getLifecycle();
}
