package unnamed;

import io.reactivex.ObservableSource;

/**
 * An operator's observable: it subscribes to its {@link #source} and turns the source's items
 * (of type T) into its own (of type U).
 */
public abstract class AbstractObservable<T, U> extends Observable2<U> {

    public final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
