/*
 * Redeclares RxJava's MaybeObserver callbacks under this name; a Maybe calls onSubscribe first,
 * then at most one of onSuccess, onError or onComplete.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

public interface ResultObserver<T> extends io.reactivex.MaybeObserver<T> {

    void onSubscribe(@NonNull Disposable d);

    void onSuccess(@NonNull T t);

    void onError(@NonNull Throwable e);

    void onComplete();
}
