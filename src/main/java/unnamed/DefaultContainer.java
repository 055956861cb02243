/*
 * Concrete subclass of ConfigBase that adds no fields or behavior of its own.
 */
package unnamed;

public class DefaultContainer extends ConfigBase {

}
