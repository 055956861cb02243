/*
 * Caches a value per model at a given width and height in a size-bounded LRU cache, keyed by
 * pooled MultiKey objects. get borrows a key from the shared pool, looks it up and returns the key
 * to the pool. put hands its key to the cache, and the eviction hook returns it to the pool once
 * the entry leaves.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class ModelCache<A, B> {
  public final LruCache2<MultiKey<A>, B> cache;

  public ModelCache(long size) {
     cache = new LruCache2<MultiKey<A>, B>(size) {
        @Override
        public void onItemEvicted(@NonNull MultiKey<A> key, @Nullable B oldValue) {
          key.recycle();
        }
    };
  }

  
  @Nullable
  public B get(A model, int width, int height) {
    MultiKey<A> key = MultiKey.of(model, width, height);
    B result = cache.get(key);
    // The lookup key is never stored, so it can go back to the pool right away.
    key.recycle();
    return result;
  }

  public void put(A model, int width, int height, B value) {
    MultiKey<A> key = MultiKey.of(model, width, height);
    cache.put(key, value);
  }

  @VisibleForTesting
  public static final class MultiKey<A> {
    public static final Queue<MultiKey<?>> KEY_POOL = Util.createQueue(0);

    public int height;
    public int width;
    public A model;

    public static <A> MultiKey<A> of(A model, int width, int height) {
      MultiKey<A> instance;
      synchronized (KEY_POOL) {
        instance = (MultiKey<A>) KEY_POOL.poll();

      }

      if (instance == null) {
        instance = new MultiKey<>();
      }
      instance.init(model, width, height);
      return instance;
    }

    public final void init(A model, int width, int height) {
      this.model = model;
      this.width = width;
      this.height = height;
    }

    public void recycle() {
      synchronized (KEY_POOL) {
        KEY_POOL.offer(this);
      }
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof MultiKey) {
        MultiKey<?> other = (MultiKey<?>) o;
        return width == other.width && height == other.height && model.equals(other.model);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines height, width and the model's hash, e.g. height 2 and width 3 give (2*31+3)*31 =
      // 2015 plus model.hashCode(). equals checks the same three values, so model must be
      // non-null.
      int result = height;
      result = 31 * result + width;
      result = 31 * result + model.hashCode();
      return result;
    }
  }
}
