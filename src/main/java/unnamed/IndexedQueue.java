/*
 * Extends a simple plain queue with peek, drop, and access to producer and consumer indices.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public interface IndexedQueue<T> extends io.reactivex.internal.fuseable.SimplePlainQueue<T>
{
    @Override
    @Nullable
    T poll();
    
    T peek();
    
    void drop();
    
    int producerIndex();
    
    int consumerIndex();
}
