/*
 * Reactive Streams subscriber that also accepts items through a boolean-returning tryOnNext.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface ConditionalSubscriber<T> extends Subscriber<T> {

    boolean tryOnNext(T item);
}
