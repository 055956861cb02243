/*
 * Maps a downstream observer to an observer of the upstream type, and may throw.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface Transformer2<Downstream, Upstream> {
    @NonNull
    RxObserver<? super Upstream> apply(@NonNull RxObserver<? super Downstream> upstream) throws Exception;
}
