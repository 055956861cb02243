/*
 * An Observable2 subclass that carries a fixed, possibly null key set at construction.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

public abstract class KeyedObservable<K,T> extends Observable2<T> {

    public final K key;

    public KeyedObservable(@Nullable K key) {
        this.key = key;
    }
}
