/*
 * Adapts a Subscribable source to Observable2. Each observer is wrapped in a ReactiveSubscriber,
 * which forwards every signal unchanged and exposes upstream cancellation as a Disposable.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

public final class PublisherObservable<T> extends Observable2<T> {

    public final Subscribable<? extends T> source;

    public PublisherObservable(Subscribable<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> s) {
        source.subscribe(new ReactiveSubscriber<T>(s));
    }

    public static final class ReactiveSubscriber<T>
            implements FlowableSubscriber<T>, Disposable {

        public final RxObserver<? super T> downstream;

        public Subscription upstream;

        public ReactiveSubscriber(RxObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a new subscription once one is already set.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // The downstream gets the Disposable before the request, so it can dispose before
                // any item flows.
                downstream.onSubscribe(this);
                // Requests an unbounded amount, since the observer side applies no backpressure.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.cancel();
            // Marks disposal so that isDisposed reports true afterwards.
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
