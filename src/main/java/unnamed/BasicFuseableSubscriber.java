/*
 * Base for a Flowable operator that sits between an upstream Subscription and a downstream
 * Subscriber and can take part in queue fusion. onSubscribe stores the upstream, remembers it as a
 * QueueSubscription when it is one, and then hands itself downstream. After that, request and
 * cancel pass straight upstream, terminal events reach downstream only once thanks to done, and
 * clear and isEmpty act on the fused upstream queue.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BasicFuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    public final Subscriber<? super R> downstream;
    public Subscription upstream;
    public QueueSubscription<T> queueSubscription;
    /**
     * Fusion mode granted by upstream in establishFusion. It stays 0 when no fusion was granted.
     */
    public int sourceMode;
    /**
     * Set by the first terminal event, so a later onError or onComplete is not passed downstream.
     */
    public boolean done;

    public BasicFuseableSubscriber(Subscriber<? super R> subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate rejects a second subscription, so upstream is assigned only once.
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription) subscription;
            }
            // Subclasses can override canStart to hold back the downstream onSubscribe. onStart
            // runs only after downstream has received it.
            if (canStart()) {
                this.downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    public void onStart() {
    }

    public boolean canStart() {
        return true;
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public void request(long j) {
        this.upstream.request(j);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final boolean offer(R r) {
        // Fused consumers only poll this queue, so offering into it is not supported.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void clear() {
        // Works only after onSubscribe has stored a QueueSubscription upstream.
        this.queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    public final int establishFusion(int requestedMode) {
        QueueSubscription<T> qs = this.queueSubscription;
        // A request with bit 4 set is refused with 0 without asking upstream. For example, 3 is
        // forwarded because 3 & 4 is 0, while 7 returns 0.
        if (qs != null && (requestedMode & 4) == 0) {
            int mode = qs.requestFusion(requestedMode);
            if (mode != 0) {
                this.sourceMode = mode;
            }
            return mode;
        }
        return 0;
    }

    public final void fail(Throwable th) {
        // Fatal errors are rethrown first. Otherwise upstream is cancelled before the error goes
        // downstream, so no further items arrive.
        Exceptions.throwIfFatal(th);
        this.upstream.cancel();
        onError(th);
    }
}
