/*
 * Adds nothing to ConfigBase; only the type name is new.
 */
package unnamed;

public class LegacyBaseAdapter extends ConfigBase {

}
