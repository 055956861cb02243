/*
 * Empty subclass that inherits ConfigBase unchanged, adding no fields or methods.
 */
package unnamed;

public class DefaultConfig extends ConfigBase {

}
