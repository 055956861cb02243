/*
 * Declares a ConfigBase subtype with no members of its own, so it behaves exactly as ConfigBase.
 */
package unnamed;

public class DefaultSettings extends ConfigBase {
}
