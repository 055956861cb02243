package unnamed;

/**
 * Gives access to the {@link ProxyState} of an object.
 */
public interface RealmObjectProxy extends RealmObjectType {

    /**
     * Holds an object together with an index.
     */
    class IndexedObject<E extends RealmObjectType> {
        /**
         * The object is fixed at construction; only index can be reassigned.
         */
        public final E object;
        public int index;

        public IndexedObject(int index, E object) {
            this.index = index;
            this.object = object;
        }
    }

    ProxyState realmGet$proxyState();

    void realm$injectObjectContext();
}
