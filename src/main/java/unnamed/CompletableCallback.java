/*
 * Declares an RxJava CompletableObserver under its own type, restating its three callbacks:
 * subscribe, complete and error.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

public interface CompletableCallback extends io.reactivex.CompletableObserver {
   void onComplete();

   void onError(@NonNull Throwable e);

   void onSubscribe(@NonNull Disposable disposable);
}
