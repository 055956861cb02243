/*
 * Adds nothing to BaseSource; it only gives that source type a name.
 */
package unnamed;

public interface ValueSource<T> extends BaseSource<T> {

}
