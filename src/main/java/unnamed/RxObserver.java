/*
 * Restates the four RxJava Observer callbacks with @NonNull parameters. Under the Observer
 * contract, onSubscribe comes first, then items through onNext, ending with either onError or
 * onComplete.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public interface RxObserver<T> extends Observer<T> {

    /**
     * 订阅后回调
     */
    void onSubscribe(@NonNull Disposable disposable);
    /**
     * 收到订阅数据后回调
     */
    void onNext(@NonNull T t);
    /**
     * 订阅失败回调
     */
    void onError(@NonNull Throwable e);
    /**
     * 订阅信息接收成功后回调
     */
    void onComplete();

}
