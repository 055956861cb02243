package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Base of the app's completion-only sources: each subscriber gets onSubscribe and then one
 * onComplete or onError through the {@link CompletableCallback} that subscribeActual receives.
 */
public abstract class BaseCompletable {

    public final void subscribe(@NonNull CompletableCallback observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    public abstract void subscribeActual(@NonNull CompletableCallback observer);
}
