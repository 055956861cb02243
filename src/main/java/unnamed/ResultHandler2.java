/*
 * Contract for delivering a result to a CompletableCallback, which must not be null.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ResultHandler2 {

    void handle(@NonNull final CompletableCallback callback);

}
