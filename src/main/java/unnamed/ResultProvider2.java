package unnamed;

/**
 * Produces its T result through the Observable2 returned by load.
 */
public interface ResultProvider2<T> {

    Observable2<T> load();

}
