package unnamed;

/**
 * The mode a RequestBuilder hands to the instance it builds.
 */
public enum RealmThreadLocals {
    DEFAULT
}
