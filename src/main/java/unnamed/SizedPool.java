package unnamed;

import androidx.annotation.NonNull;

/**
 * A thread-safe {@link Pool} that holds at most maxPoolSize objects.
 */
public class SizedPool<T> implements Pool<T> {
    public final Object[] pool;
    public int poolSize;

    public SizedPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        if (poolSize > 0) {
            final int lastPooledIndex = poolSize - 1;
            T instance = (T) pool[lastPooledIndex];
            pool[lastPooledIndex] = null;
            poolSize--;
            return instance;
        }
        return null;
    }

    @Override
    public synchronized boolean release(@NonNull T instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            poolSize++;
            return true;
        }
        return false;
    }
}
