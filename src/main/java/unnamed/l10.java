package unnamed;

import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.internal.operators.observable.ObservableRefCount;

public abstract class l10<T> extends Observable2<T> {

    public abstract void b(@NonNull ThrowingConsumer<? super te0> connection);

    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    @NonNull
    public Observable2<T> c() {
        // Wraps this in ObservableRefCount: it connects on the first subscriber and disconnects
        // after the last one leaves.
        return bx2.o(new ObservableRefCount<>(this));
    }


}
