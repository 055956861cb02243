/*
 * Declares a subclass of ConfigBase that adds no members, so it behaves exactly like ConfigBase.
 */
package unnamed;

public class EmptyContentFragment extends ConfigBase {
}
