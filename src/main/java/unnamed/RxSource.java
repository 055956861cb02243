/*
 * A single-method source that accepts an RxObserver of T or any supertype.
 */
package unnamed;

public interface RxSource<T> {
    void subscribe(RxObserver<? super T> e);
}
