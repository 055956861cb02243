/*
 * Empty subclass that adds nothing to ConfigBase and only provides a separate type.
 */
package unnamed;

public class ImageTask extends ConfigBase {
}
