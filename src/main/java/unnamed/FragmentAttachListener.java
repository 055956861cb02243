/*
 * Callback on the main thread receiving a fragment manager and one of its fragments.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentAttachListener {
    @MainThread
    void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment);
}
