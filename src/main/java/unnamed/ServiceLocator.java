/*
 * Holds one static StringRelation, a DefaultStringRelation made at class load.
 */
package unnamed;

public final class ServiceLocator {
    public static StringRelation impl;

    static {
        impl = new DefaultStringRelation();
    }

    public static StringRelation getImpl() {
        return impl;
    }
}
