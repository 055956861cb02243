package unnamed;

import io.reactivex.annotations.NonNull;

/**
 * Source that pushes values of T to a bound observer; the observer must not be null.
 */
public interface SubscribableSource<T> {
    /**
     * 绑定观察者
     * */
    void subscribe(@NonNull RxObserver<? super T> observer);
}
