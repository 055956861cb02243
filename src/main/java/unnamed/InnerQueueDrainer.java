/*
 * Callback contract for an operator fed by several inner subscribers, which report their items,
 * errors and completion here while drain runs the shared emission loop.
 */
package unnamed;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerQueueDrainer<T> {
    void innerNext(InnerQueuedSubscriber<T> inner, T value);

    void innerError(InnerQueuedSubscriber<T> inner, Throwable e);

    void innerComplete(InnerQueuedSubscriber<T> inner);

    void drain();
}
