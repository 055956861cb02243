/*
 * Subclass of ConfigBase that adds nothing and inherits all its behaviour unchanged.
 */
package unnamed;

public class BaseDefault extends ConfigBase {
}
