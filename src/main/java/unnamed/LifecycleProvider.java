package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

/**
 * 生命周期提供者
 */
public interface LifecycleProvider {

    /**
     * 获得生命周期
     * @return lifecycle
     */
    @NonNull
    Lifecycle getLifecycle();
}
