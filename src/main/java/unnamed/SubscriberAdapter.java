/*
 * RxJava FlowableSubscriber that passes onNext, onError and onComplete straight to the downstream
 * subscriber. The upstream Subscription from onSubscribe goes to a SubscriptionArbiter, and this
 * class itself never calls request or cancel.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;

/**
 * 将事件转发给下游，并把订阅交给仲裁器
 */
public final class SubscriberAdapter<T> implements FlowableSubscriber<T> {

    public final SubscriptionArbiter arbiter;
    public final Subscriber<? super T> downstream;

    public SubscriberAdapter(Subscriber<? super T> actual, SubscriptionArbiter arbiter){
        this.downstream = actual;
        this.arbiter = arbiter;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Downstream does not receive its own onSubscribe here; the arbiter gets the subscription
        // instead.
        arbiter.setSubscription(s);
    }
}
