/*
 * Declares a single subscribe method that takes a Reactive Streams Subscriber.
 */
package unnamed;

import org.reactivestreams.Subscriber;
public interface Subscribable<T> {

    void subscribe(final Subscriber<? super T> observer);
}
