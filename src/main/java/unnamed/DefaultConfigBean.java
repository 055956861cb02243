package unnamed;

/**
 * ConfigBase subclass that adds no members of its own.
 */
public class DefaultConfigBean extends ConfigBase {
}
