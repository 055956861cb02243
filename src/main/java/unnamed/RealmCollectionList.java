package unnamed;

import io.realm.internal.Collection;

public class RealmCollectionList<E extends RealmObjectType> extends RealmCollectionBase<E> {

    public RealmCollectionList(io.realm.e realm, Collection collection, Class<E> clazz) {
        super(realm, collection, clazz);
    }

    public RealmCollectionList(io.realm.e realm, Collection collection, String className) {
        super(realm, collection, className);
    }

    /**
     * Returns whether the underlying collection is loaded.
     *
     * @return `true` if the underlying collection is loaded, `false` otherwise.
     */
    @Override
    public boolean isLoaded() {
        // Every accessor here calls realm.u() before it touches collection.
        realm.u();
        return collection.isLoaded();
    }

    /**
     * Adds a change listener which will be called when the data change.
     *
     * @param listener the change listener.
     * @throws IllegalArgumentException if the change listener is {@code null}.
     */
    public void addChangeListener(RealmTransactionCallback<RealmCollectionList<E>> listener) {
        // Passing true is what makes a null listener throw IllegalArgumentException.
        checkListener(listener, true);
        collection.addListener(this, listener);
    }

    // Checks the listener before putting it into listener container.
    public final void checkListener(Object listener, boolean allowNullListener) {

        // A null listener throws only when the flag is true. When it is false, null passes this
        // check.
        if (allowNullListener && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }

        realm.u();
        realm.d.e.a("Listeners cannot be used on current thread.");

    }

    /**
     * Ensures that all the data in the container is loaded.
     *
     * @return always <code>true</code>.
     */
    public boolean loadAll() {
        // Always returns true once collection.load() returns.
        realm.u();
        collection.load();
        return true;
    }

    /**
     * Returns a {@link RealmCollectionObservable} for this {@link RealmCollectionList}.
     */
    public RealmCollectionObservable<E> asObservable() {
        // Performs the same realm.u() call before wrapping this list.
        realm.u();
        return RealmCollectionObservable.from(this);
    }
}
