/*
 * Implemented by types that hand out a non-null ActivityResultRegistry.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.NonNull;

public interface ActivityResultRegistryOwner {

    @NonNull
    ActivityResultRegistry getActivityResultRegistry();
}
