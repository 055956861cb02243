package unnamed;

/**
 * Where a call stands within its class.
 */
public interface Accessor {
}
