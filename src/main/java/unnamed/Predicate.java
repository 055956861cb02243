/*
 * Single-method test of one value that returns true when it matches.
 */
package unnamed;

public interface Predicate<T> {
    boolean test(T t);
}
