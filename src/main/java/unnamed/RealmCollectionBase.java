package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.realm.internal.Collection;

/**
 * Live, ordered results of a Realm query: every read sees the store as of the last commit, but an iteration walks
 * the rows as they stood when it began, as Realm 3.x does (a commit meanwhile shows at the next). g() is first(),
 * d() deleteAllFromRealm(), e() deleteFirstFromRealm() and q() where(), as part of the app's code calls them.
 */
public abstract class RealmCollectionBase<E extends RealmObjectType> extends AbstractList<E> {

    public final io.realm.e realm;
    public final Collection collection;
    public final Class<E> classSpec;
    public final String className;

    public RealmCollectionBase(io.realm.e realm, Collection collection, Class<E> clazz) {
        this.realm = realm;
        this.collection = collection;
        this.classSpec = clazz;
        this.className = clazz.getName();
    }

    public RealmCollectionBase(io.realm.e realm, Collection collection, String className) {
        this.realm = realm;
        this.collection = collection;
        this.classSpec = null;
        this.className = className;
    }

    public abstract boolean isLoaded();

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        realm.u();
        return (List<E>) collection.rows();
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    /** Over the rows of this moment: each run of the query gives a list of its own, which no later commit changes. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E g() {
        return first();
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    /** A query on these results only. */
    public RealmQuery<E> where() {
        realm.u();
        return new RealmQuery<E>(this);
    }

    public RealmQuery<E> q() {
        return where();
    }

    /** Deletes every object of the results from the Realm. Needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.u();
        realm.d.checkInTransaction();
        List<E> rows = new ArrayList<E>(rows());
        for (E row : rows) {
            realm.d.remove(row);
        }
        return !rows.isEmpty();
    }

    public boolean d() {
        return deleteAllFromRealm();
    }

    public boolean removeAllFromRealm() {
        return deleteAllFromRealm();
    }

    public boolean deleteFirstFromRealm() {
        realm.u();
        realm.d.checkInTransaction();
        List<E> rows = rows();
        return !rows.isEmpty() && realm.d.remove(rows.get(0));
    }

    public boolean e() {
        return deleteFirstFromRealm();
    }

    public boolean deleteLastFromRealm() {
        realm.u();
        realm.d.checkInTransaction();
        List<E> rows = rows();
        return !rows.isEmpty() && realm.d.remove(rows.get(rows.size() - 1));
    }

    public void deleteFromRealm(int location) {
        realm.u();
        realm.d.checkInTransaction();
        realm.d.remove(rows().get(location));
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }
}
