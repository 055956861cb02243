package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

public interface SingleObserver<T> extends io.reactivex.SingleObserver<T> {

    /**
     * Receives the {@link Disposable} of this subscription.
     *
     * @param d the {@link Disposable} instance
     */
    void onSubscribe(@NonNull Disposable d);

    /**
     * Receives the single result value.
     *
     * @param value the emitted item
     */
    void onSuccess(@NonNull T value);

    /**
     * Receives the error that ended the source.
     *
     * @param e the exception encountered
     */
    void onError(@NonNull Throwable e);

}
