/*
 * Gives ConfigBase a concrete subclass that adds no members of its own.
 */
package unnamed;

public class DefaultConfigImpl extends ConfigBase{

}
