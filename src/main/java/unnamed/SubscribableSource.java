/*
 * Implementers write only the RxObserver overload; the default subscribe passes RxObserver
 * instances straight through and wraps any other Observer in Observable2.ObserverAdapter first.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

public interface SubscribableSource<T> extends ObservableSource<T> {
    /**
     * 绑定观察者
     * */
    void subscribe(@NonNull RxObserver<? super T> observer);

    @SuppressWarnings("unchecked")
    @Override
    default void subscribe(@NonNull Observer<? super T> observer) {
        subscribe(observer instanceof RxObserver ? (RxObserver<? super T>) observer : new Observable2.ObserverAdapter<T>(observer));
    }
}
