package unnamed;

/**
 * Consumes elements of one type and provides elements of another.
 *
 * @param <T> the element type
 * @param <R> the returned type
 */
public interface TypedSource<T, R> extends Subscriber2<T>, Subscribable<R> {
}
