package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public interface LifecycleProvider2 extends LifecycleProvider {
    @NonNull
    androidx.lifecycle.e getLifecycle();
}
