/*
 * Adds nothing to ConfigBase, so it behaves exactly like its parent.
 */
package unnamed;

public class PlaceholderDialog extends ConfigBase {
}
