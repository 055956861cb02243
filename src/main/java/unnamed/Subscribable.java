package unnamed;

/**
 * A source that delivers values of T to subscribers accepting any supertype.
 */
public interface Subscribable<T> {

    void subscribe(final Subscriber2<? super T> observer);
}
