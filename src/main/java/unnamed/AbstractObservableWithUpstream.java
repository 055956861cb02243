package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Base of the operators that wrap one upstream source; subclasses subscribe their own observer
 * to {@link #a_4}.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {

    /** The upstream source. */
    public final ObservableSource<T> a_4;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.a_4 = source;
    }
}
