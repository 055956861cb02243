/*
 * Subclass of SafeCounter that adds no members and overrides nothing.
 */
package unnamed;

public class DefaultSubclassHolder extends SafeCounter {
}
