/*
 * Declares a single operation, cancel, which returns a boolean result.
 */
package unnamed;

public interface Cancellable {
    boolean cancel();
}
