/*
 * Builds object pools from a plain Pool by wrapping it in FactoryPool. FactoryPool asks the inner
 * pool first and falls back to a Factory when it gets null; on release it runs a Resetter before
 * handing the object back to the inner pool. Poolable objects also get their StateVerifier marked
 * recycled on release and not recycled on acquire. List pools clear each list on release and hold
 * 20 lists by default; the other helpers use a shared reset that does nothing.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    private static final int DEFAULT_POOL_SIZE = 20;

    private static final String TAG = "FactoryPools";

    @NonNull
    public static <T extends Poolable> Pool<T> wrapPool(@NonNull Pool<T> pool,
                                                        @NonNull Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    @NonNull
    public static <T> Pool<T> createPool(@NonNull Pool<T> pool,
                                         @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T> Resetter<T> noOpResetter() {
        // One Object-typed instance serves every T; the cast works for any T because the shared
        // reset never touches its argument.
        @SuppressWarnings("unchecked")
        Resetter<T> result = (Resetter<T>) NO_OP_RESETTER;
        return result;
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createSizedPool(final int size,
                                                               @NonNull Factory<T> factory) {
        // Poolable items get the no-op reset, so release only flips their state flag before the
        // inner pool takes them.
        Pool<T> pool = wrapPool(new SizedPool<T>(size), factory);
        return pool;
    }

    @NonNull
    public static <T> Pool<List<T>> createListPool() {
        Pool<List<T>> pool = createSizedListPool(DEFAULT_POOL_SIZE);
        return pool;
    }

    @NonNull
    public static <T> Pool<List<T>> createSizedListPool(final int size) {
        // Lists are cleared on release, so whoever acquires one next gets an empty list, whether
        // it came from the pool or from the factory.
        Pool<List<T>> result = createPool(new SizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                }, new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
        return result;
    }

    public interface Resetter<T> {
        /**
         * Resets the given object before it is put back into the pool.
         */
        void reset(@NonNull T object);
    }

    /**
     * Used to allocate new instances.
     */
    public interface Factory<T> {
        /**
         * Allocates a new instance.
         */
        T create();
    }

    /**
     * Interface that allows implementing classes to check the state of the object when pooling to
     * ensure that classes aren't pooled during use .
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(@NonNull T object) {
            // Order on release is: mark recycled, reset, then offer to the inner pool; the inner
            // pool's result is returned as is, and the reset runs even if that pool refuses the
            // object.
            if (object instanceof Poolable) {
                ((Poolable) object).getStateVerifier().setRecycled(true);
            }
            resetter.reset(object);
            return pool.release(object);
        }

        @Override
        public T acquire() {

            T result = pool.acquire();
            // A null from the inner pool means it had nothing to give, so a new object is made;
            // the verbose log line is built only when that level is enabled for the tag.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {

                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Clears the recycled flag for both reused and newly created objects.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

    }
}
