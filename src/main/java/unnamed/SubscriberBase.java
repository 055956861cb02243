package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

/**
 * Keeps the Disposable accepted by SubscriptionHelper and calls onStart once it has been stored.
 */
public abstract class SubscriberBase<T> implements RxObserver<T> {

    private Disposable subscription;

    /**
     * Stores the subscription and calls {@link #onStart()} when the helper accepts it.
     */
    @Override
    public final void onSubscribe(@NonNull Disposable subscription) {
        if (SubscriptionHelper.checkNewSubscription(this.subscription, subscription, getClass())) {
            this.subscription = subscription;
            onStart();
        }
    }

    protected void onStart() { }

}
