/*
 * Subclass of ConfigBase that adds no members of its own.
 */
package unnamed;

public class PlaceholderHost extends ConfigBase {
}
