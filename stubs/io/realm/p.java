// Stand-in for Realm Java 3.x/4.x (not served for the JVM): the shrunk name (io.realm.p) of the typed Realm, as
// part of the app's code names it. Realm is its one implementation; the shrunk method names here are the same
// methods as the plain ones beside them (l1 = where, f1/g1 = copyToRealmOrUpdate, E0/I0 = copyFromRealm,
// B = deleteAll, S0 = delete(Class), c1 = Realm.init, V0/W0 = executeTransaction,
// o0/i1 = addChangeListener/removeAllChangeListeners). The generated proxies also call N0 = copyToRealm,
// U0 = create an object bound to a new row, b1 = the table of a model and e_3 = the column info of each model.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.ModelFields;
import io.realm.internal.OsObject;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import unnamed.RealmObjectProxy;
import unnamed.RealmObjectType;
import unnamed.RealmQuery;
import unnamed.RealmTransactionCallback;
import unnamed.Row;

public abstract class p extends e {

    public final ColumnIndices e_3;

    p(RealmConfiguration configuration, SharedRealm store) {
        super(configuration, store);
        this.e_3 = new ColumnIndices(store);
    }

    /** Realm.init, by the shrunk name part of the app's code calls. */
    public static void c1(Context context) {
        Realm.init(context);
    }

    static String tableName(Class<?> clazz) {
        return clazz.getName();
    }

    // ---- queries ----

    public <E extends RealmObjectType> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObjectType> RealmQuery<E> l1(Class<E> clazz) {
        return where(clazz);
    }

    // ---- writes ----

    public <E extends RealmObjectType> E copyToRealm(E object) {
        checkWrite(object);
        return copy(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmObjectType> List<E> copyToRealm(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E object : objects) {
            checkWrite(object);
            managed.add(copy(object, false, cache));
        }
        return managed;
    }

    public <E extends RealmObjectType> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        return copy(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmObjectType> E f1(E object) {
        return copyToRealmOrUpdate(object);
    }

    public <E extends RealmObjectType> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E object : objects) {
            checkWrite(object);
            managed.add(copy(object, true, cache));
        }
        return managed;
    }

    public <E extends RealmObjectType> List<E> g1(Iterable<E> objects) {
        return copyToRealmOrUpdate(objects);
    }

    public <E extends RealmObjectType> E N0(E object) {
        return copyToRealm(object);
    }

    /** The table of a model class, created empty when the store has none. */
    public Table b1(Class<? extends RealmObjectType> clazz) {
        checkIfValid();
        return d.table(clazz);
    }

    /**
     * Adds a new row to the table of clazz and returns the model's proxy bound to it, or, for a model whose proxy
     * does not read a row, the new stored object itself.
     */
    public <E extends RealmObjectType> E U0(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfValid();
        d.checkInTransaction();
        Table table = b1(clazz);
        long rowIndex = OsObject.c(table);
        Class<?> proxy = ColumnIndices.proxyClass(clazz);
        if (proxy == null || !RealmObjectProxy.class.isAssignableFrom(proxy)) {
            return clazz.cast(table.getRowObject(rowIndex));
        }
        BaseRealm.RealmObjectContext context = objectContext.get();
        try {
            context.set(this, new Row(table, rowIndex), e_3.f(clazz), acceptDefaultValue, excludeFields);
            return clazz.cast(ModelFields.newInstance(proxy));
        } finally {
            context.clear();
        }
    }

    public <E extends RealmObjectType> E createObject(Class<E> clazz) {
        checkIfValid();
        d.checkInTransaction();
        if (ModelFields.primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = ModelFields.newInstance(clazz);
        d.add(tableName(clazz), object);
        return object;
    }

    public <E extends RealmObjectType> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        d.checkInTransaction();
        Field pk = ModelFields.primaryKey(clazz);
        if (pk == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key");
        }
        if (findByPrimaryKey(clazz, pk, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
        }
        E object = ModelFields.newInstance(clazz);
        ModelFields.set(object, pk, primaryKeyValue);
        d.add(tableName(clazz), object);
        return object;
    }

    public void delete(Class<? extends RealmObjectType> clazz) {
        checkIfValid();
        d.checkInTransaction();
        d.clear(tableName(clazz));
    }

    public void S0(Class<? extends RealmObjectType> clazz) {
        delete(clazz);
    }

    public void B() {
        deleteAll();
    }

    // ---- reads ----

    /** Returns an unmanaged copy, with unmanaged copies of the objects it links to. */
    public <E extends RealmObjectType> E copyFromRealm(E object) {
        checkIfValid();
        return detach(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmObjectType> E E0(E object) {
        return copyFromRealm(object);
    }

    public <E extends RealmObjectType> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        Map<Object, Object> cache = new IdentityHashMap<>();
        for (E object : objects) {
            copies.add(detach(object, cache));
        }
        return copies;
    }

    public <E extends RealmObjectType> List<E> I0(Iterable<E> objects) {
        return copyFromRealm(objects);
    }

    // ---- transactions ----

    /** Runs transaction inside a write transaction, committing it, or cancelling it and rethrowing on failure. */
    public void executeTransaction(Realm.Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute((Realm) this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
    }

    public void V0(Realm.Transaction transaction) {
        executeTransaction(transaction);
    }

    public void W0(Realm.Transaction transaction) {
        executeTransaction(transaction);
    }

    // ---- change listeners ----

    public void addChangeListener(RealmTransactionCallback<? super Realm> listener) {
        addListener((Realm) this, listener);
    }

    public void o0(RealmTransactionCallback<? super Realm> listener) {
        addChangeListener(listener);
    }

    public void removeChangeListener(RealmTransactionCallback<? super Realm> listener) {
        removeListener(listener);
    }

    public void removeAllChangeListeners() {
        removeAllListeners();
    }

    public void i1() {
        removeAllChangeListeners();
    }

    // ---- copying ----

    private void checkWrite(Object object) {
        checkIfValid();
        d.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private Object findByPrimaryKey(Class<?> clazz, Field pk, Object value) {
        for (Object row : d.rows(tableName(clazz))) {
            if (ModelFields.sameValue(ModelFields.get(row, pk), value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Stores an unmanaged object: a new managed copy, or, with update and an equal primary key already stored,
     * the stored object with the new values. Linked models and lists of models are stored the same way.
     */
    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update, Map<Object, Object> cache) {
        if (d.isManaged(object)) {
            return object;
        }
        Object done = cache.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = object.getClass();
        Field pk = ModelFields.primaryKey(clazz);
        Object existing = null;
        if (pk != null) {
            Object key = ModelFields.get(object, pk);
            existing = findByPrimaryKey(clazz, pk, key);
            if (existing != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Value already exists: " + key);
            }
        }
        Object target = existing != null ? existing : ModelFields.newInstance(clazz);
        cache.put(object, target);
        for (Field f : ModelFields.persisted(clazz)) {
            ModelFields.set(target, f, copyValue(ModelFields.get(object, f), update, cache));
        }
        if (existing == null) {
            d.add(tableName(clazz), target);
        }
        return (E) target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValue(Object value, boolean update, Map<Object, Object> cache) {
        if (value instanceof RealmObjectType) {
            return copy(value, update, cache);
        }
        if (value instanceof List) {
            List list = (List) ModelFields.newInstance(value.getClass());
            for (Object item : (List) value) {
                list.add(copyValue(item, update, cache));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E> E detach(E object, Map<Object, Object> cache) {
        if (object == null) {
            return null;
        }
        Object done = cache.get(object);
        if (done != null) {
            return (E) done;
        }
        Object copy = ModelFields.newInstance(object.getClass());
        cache.put(object, copy);
        for (Field f : ModelFields.persisted(object.getClass())) {
            Object value = ModelFields.get(object, f);
            if (value instanceof RealmObjectType) {
                value = detach(value, cache);
            } else if (value instanceof List) {
                List list = (List) ModelFields.newInstance(value.getClass());
                for (Object item : (List) value) {
                    list.add(item instanceof RealmObjectType ? detach(item, cache) : item);
                }
                value = list;
            }
            ModelFields.set(copy, f, value);
        }
        return (E) copy;
    }
}
