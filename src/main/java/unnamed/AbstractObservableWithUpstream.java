package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Base of the operators that wrap one upstream source; subclasses subscribe their own observer
 * to {@link #source}.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {

    /** The upstream source. */
    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
