/*
 * Subclass of ConfigBase that declares no members, so it behaves exactly like its parent.
 */
package unnamed;

public class DetailFragmentBase extends ConfigBase {
}
