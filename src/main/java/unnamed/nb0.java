/*
 * Groups five static methods that each take a lifecycle observer and a non-null lifecycle owner.
 * Every body is empty, so calling any of them has no effect and they need no particular order.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class nb0 {

    public static void a(DefaultLifecycleObserver mediaTrack, @NonNull LifecycleOwner lifecycleProvider) {
    }

    public static void b(DefaultLifecycleObserver mediaTrack, @NonNull LifecycleOwner lifecycleProvider) {
    }

    public static void c(DefaultLifecycleObserver mediaTrack, @NonNull LifecycleOwner lifecycleProvider) {
    }

    public static void d(DefaultLifecycleObserver mediaTrack, @NonNull LifecycleOwner lifecycleProvider) {
    }

    public static void e(DefaultLifecycleObserver mediaTrack, @NonNull LifecycleOwner lifecycleProvider) {
    }
}
