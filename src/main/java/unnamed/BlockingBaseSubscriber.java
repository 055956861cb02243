package unnamed;

import org.reactivestreams.Subscription;

import java.util.concurrent.CountDownLatch;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * A subscriber that requests everything and lets a caller block until the flow ends. Subclasses
 * store what they receive in {@link #value} and {@link #error}; completion opens the latch.
 *
 * @param <T> the value type to be received
 */
public abstract class BlockingBaseSubscriber<T> extends CountDownLatch implements FlowableSubscriber<T> {

    public T value;
    public Throwable error;
    public Subscription upstream;
    public volatile boolean cancelled;

    public BlockingBaseSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (!cancelled) {
                s.request(Long.MAX_VALUE);
                // A cancel that came while requesting still reaches the upstream.
                if (cancelled) {
                    this.upstream = SubscriptionHelper.CANCELLED;
                    s.cancel();
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    /**
     * Waits for the end of the flow and returns the stored value, or throws the stored error.
     * An interrupt cancels the upstream and is thrown as a runtime exception.
     */
    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                cancelled = true;
                Subscription s = this.upstream;
                this.upstream = SubscriptionHelper.CANCELLED;
                if (s != null) {
                    s.cancel();
                }
                throw new RuntimeException(ex);
            }
        }
        Throwable e = error;
        if (e != null) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
        return value;
    }
}
