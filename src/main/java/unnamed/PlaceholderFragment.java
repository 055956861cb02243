/*
 * Declares no members; all of its behavior comes from ConfigBase.
 */
package unnamed;

public class PlaceholderFragment extends ConfigBase {
}
