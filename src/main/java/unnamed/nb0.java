package unnamed;

import androidx.annotation.NonNull;

public final class nb0 {

    public static void a(ob0 mediaTrack, @NonNull bj1 lifecycleProvider) {
    }

    public static void b(ob0 mediaTrack, @NonNull bj1 lifecycleProvider) {
    }

    public static void c(ob0 mediaTrack, @NonNull bj1 lifecycleProvider) {
    }

    public static void d(ob0 mediaTrack, @NonNull bj1 lifecycleProvider) {
    }

    public static void e(ob0 mediaTrack, @NonNull bj1 lifecycleProvider) {
    }
}
