/*
 * A single-method source: subscribe hands over a ResultObserver for values of T.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface Source<T> {
    void subscribe(@NonNull ResultObserver<? super T> observer);
}
