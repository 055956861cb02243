package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Base of the app's single-result sources: each subscriber gets exactly one onSuccess or onError
 * through the {@link SingleObserver} that subscribeActual receives.
 *
 * @param <T> the result type
 */
public abstract class BaseObservable<T> {

    public final void subscribe(@NonNull SingleObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    public abstract void subscribeActual(@NonNull SingleObserver<? super T> observer);
}
