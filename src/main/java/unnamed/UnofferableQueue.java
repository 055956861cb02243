/*
 * Base for typed stores whose final offer method always throws UnsupportedOperationException.
 */
package unnamed;

public abstract class UnofferableQueue<T> implements TypedStore<T> {

    @Override
    public final boolean offer(final T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
