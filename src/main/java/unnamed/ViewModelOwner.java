/*
 * Declares one method through which an implementer returns its non-null ViewModelStore.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;

public interface ViewModelOwner {
    @NonNull
    public ViewModelStore getViewModelStore();
}
