/*
 * Adds nothing to ConfigBase; it only gives that base a concrete type.
 */
package unnamed;

public class DefaultBaseHolder extends ConfigBase {
}
