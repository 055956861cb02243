package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * This interface indicates that the implementing type is able to transform an upstream {@link Observable2}
 * into a {@link SubscribableSource}.
 *
 * @param <Upstream>   the value type of the upstream {@code Observable2}
 * @param <Downstream> the value type of the downstream {@code SubscribableSource}
 */

 public interface ReactiveTransformer<Upstream, Downstream> {

    /**
     * Applies a function to the upstream {@code Observable2} and returns a {@code SubscribableSource} with
     * optionally different element type.
     *
     * @param upstream the upstream {@code Observable2} instance
     * @return the transformed {@link SubscribableSource}
     */
    @NonNull
    SubscribableSource<Downstream> transform(@NonNull Observable2<Upstream> upstream);
}
