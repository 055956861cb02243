/*
 * Empty subclass of ConfigBase that adds no fields or methods.
 */
package unnamed;

public class BaseSelectBean extends ConfigBase {
}
