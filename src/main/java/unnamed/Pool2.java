package unnamed;

/**
 * A pool of reusable objects.
 */
public interface Pool2<T> {

    /**
     * Returns a pooled object, or null when the pool is empty.
     */
    T acquire();

    /**
     * Returns the object to the pool; false when the pool is full.
     */
    boolean release(T instance);

    /**
     * Returns the first length objects of instances to the pool.
     */
    void releaseAll(T[] instances, int length);
}
