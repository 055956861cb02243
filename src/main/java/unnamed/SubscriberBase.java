package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.util.EndConsumerHelper;

/**
 * Keeps the Disposable accepted by EndConsumerHelper and calls onStart once it has been stored.
 */
public abstract class SubscriberBase<T> implements RxObserver<T> {

    private Disposable subscription;

    /**
     * Stores the subscription and calls {@link #onStart()} when the helper accepts it.
     */
    @Override
    public final void onSubscribe(@NonNull Disposable subscription) {
        if (EndConsumerHelper.validate(this.subscription, subscription, getClass())) {
            this.subscription = subscription;
            onStart();
        }
    }

    protected void onStart() { }

}
