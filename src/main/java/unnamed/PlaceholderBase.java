/*
 * Adds nothing to CloseableStore; it only gives that type another name.
 */
package unnamed;

public class PlaceholderBase extends CloseableStore {
}
