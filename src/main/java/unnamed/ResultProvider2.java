package unnamed;

import io.reactivex.Observable;

/**
 * Produces its T result through the Observable returned by load.
 */
public interface ResultProvider2<T> {

    Observable<T> load();

}
