/*
 * An Observable of values of T, tagged with an immutable key that may be null.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

public abstract class KeyedValue<K, T> extends Observable<T> {

    public final K key;

    public KeyedValue(@Nullable K key) {
        this.key = key;
    }
}
