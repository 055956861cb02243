package unnamed;

import io.reactivex.observers.SerializedObserver;
/**
 * Passes the emissions of an {@link Observable2} through unchanged,
 * each observer wrapped in an {@link SerializedObserver}.
 * @param <T> the value type
 */
public final class ObservableWrapper<T> extends AbstractObservable<T, T> {
    public ObservableWrapper(Observable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        source.subscribe(new SerializedObserver<T>(t));
    }
}
