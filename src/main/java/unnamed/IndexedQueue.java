package unnamed;

import io.reactivex.annotations.Nullable;

/**
 * A queue that also exposes its producer and consumer position counters. poll may return null.
 */
public interface IndexedQueue<T> extends Queue2<T>
{
    @Override
    @Nullable
    T poll();
    
    T peek();
    
    void drop();
    
    int producerIndex();
    
    int consumerIndex();
}
