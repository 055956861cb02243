/*
 * Subclass of ConfigBase that adds no members and keeps its behaviour unchanged.
 */
package unnamed;

public class ExtendedConfigBase extends ConfigBase {
}
