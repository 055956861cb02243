package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Base of the app's at-most-one-item sources: each subscriber gets onSubscribe and then one
 * onSuccess, onComplete or onError through the {@link ResultObserver} that subscribeActual
 * receives.
 *
 * @param <T> the item type
 */
public abstract class AbstractObservable2<T> {

    public final void subscribe(@NonNull ResultObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    public abstract void subscribeActual(@NonNull ResultObserver<? super T> observer);
}
