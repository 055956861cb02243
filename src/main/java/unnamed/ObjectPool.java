/*
 * Fixed-capacity LIFO pool: released objects fill slots 0 to size-1, and acquire returns the most
 * recently released one. Capacity is set once; overflow is dropped, never grown.
 */
package unnamed;

public class ObjectPool<T> implements Pool2<T> {

    public final Object[] pool;
    /**
     * 当前池中的元素个数
     */
    public int size;

    public ObjectPool(int maxSize) {
        if(maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxSize];
    }


    /**
     * 获取池中一个对象，池为空时，返回null
     */
    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        if(size > 0) {
            final int lastPooledIndex = size - 1;
            T instance = (T) pool[lastPooledIndex];
            // Clearing the slot drops the pool's reference to the handed-out object.
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }


    /**
     * 释放一个对象到池中，若池已经满了，把这个对象丢弃
     * @return 是否能成功放入的池中
     */
    @Override
    public boolean release(T instance) {
        // A null instance is stored too, and acquiring it later returns null, the same result as
        // an empty pool.
        if(size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }
        return false;
    }


    /**
     * 释放一组对象到池中，若池空间不够，则多余的对象被丢弃
     */
    @Override
    public void releaseAll(T[] instances, int length) {
        // length is clamped to the array, so length 5 with a 3-element array copies at most 3; a
        // negative length copies nothing.
        if(length > instances.length) {
            length = instances.length;
        }
        for(int i = 0; i < length; i++) {
            T instance = instances[i];
            if(size >= pool.length) {
                break;
            }
            pool[size] = instance;
            size++;
        }
    }
}
