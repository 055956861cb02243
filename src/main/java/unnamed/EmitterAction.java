/*
 * Pushes values into the given RxJava ObservableEmitter and may throw any Exception.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

public interface EmitterAction<T> {

    void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception;
}
