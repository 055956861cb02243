/*
 * Extends RxJava's ConnectableObservable with an abstract method b that takes a consumer of a
 * Disposable. It also adds c, which wraps this source in ObservableRefCount so that subscriber
 * count drives connecting and disconnecting.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ConnectableObservableBase<T> extends ConnectableObservable<T> {

    public abstract void b(@NonNull ThrowingConsumer<? super Disposable> connection);

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public Observable<T> c() {
        // Passing through RxJavaPlugins.onAssembly lets any installed assembly hook wrap or
        // replace the ObservableRefCount.
        return RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }


}
