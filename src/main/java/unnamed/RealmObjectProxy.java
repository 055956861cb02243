package unnamed;

/**
 * Gives access to the {@link ProxyState} of an object.
 */
public interface RealmObjectProxy extends RealmObjectType {

    /**
     * Holds a detached copy together with the smallest depth it was copied at.
     */
    class CacheData<E extends RealmObjectType> {
        /**
         * The object is fixed at construction; only minDepth can be reassigned.
         */
        public final E object;
        public int minDepth;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }

    ProxyState realmGet$proxyState();

    void realm$injectObjectContext();
}
