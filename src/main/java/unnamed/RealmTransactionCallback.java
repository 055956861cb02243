package unnamed;

/**
 * Told each time a Realm, or a query's results, changed through a committed write transaction.
 */
public interface RealmTransactionCallback<T> {
    void onChange(T t);
}
