package unnamed;

/**
 * A value that an {@link ObjectStore} keeps under a key.
 */
public class StoredValue {
}
