package unnamed;

/**
 * Passes the emissions of an {@link Observable2} through unchanged,
 * each observer wrapped in an {@link ObserverWrapper}.
 * @param <T> the value type
 */
public final class ObservableWrapper<T> extends AbstractObservable<T, T> {
    public ObservableWrapper(Observable2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(RxObserver<? super T> t) {
        source.subscribe(new ObserverWrapper<T>(t));
    }
}
