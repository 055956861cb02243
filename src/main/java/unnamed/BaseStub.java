/*
 * Declares a concrete subclass of ConfigBase that adds no members of its own.
 */
package unnamed;

public class BaseStub extends ConfigBase {
}
