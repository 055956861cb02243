package unnamed;

/**
 * Wraps query results for observing them.
 */
public final class RealmCollectionObservable<E extends RealmObjectType> {

    public final RealmCollectionList<E> collection;

    private RealmCollectionObservable(RealmCollectionList<E> collection) {
        this.collection = collection;
    }

    public static <E extends RealmObjectType> RealmCollectionObservable<E> from(RealmCollectionList<E> collection) {
        return new RealmCollectionObservable<E>(collection);
    }
}
