package unnamed;

import org.reactivestreams.Subscriber;
/**
 * Consumes elements of one type and provides elements of another.
 *
 * @param <T> the element type
 * @param <R> the returned type
 */
public interface TypedSource<T, R> extends Subscriber<T>, Subscribable<R> {
}
