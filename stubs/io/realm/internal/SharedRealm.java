// Stand-in for io.realm.internal.SharedRealm (Realm Java 3.x/4.x, not served for the JVM). Here it is the
// in-memory store of one Realm file name, shared by every Realm opened on that name in this process: its
// tables of model objects, the schema version, the write lock and the observers told after each commit.
package io.realm.internal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedRealm {

    /** Told after every commit on the store. */
    public interface Observer {
        void onCommit();
    }

    private static final Map<String, SharedRealm> STORES = new HashMap<>();

    public final Capabilities e = new Capabilities();

    private final String name;
    private final Map<String, List<Object>> tables = new LinkedHashMap<>();
    private final Map<String, Table> tableViews = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<WeakReference<Observer>> observers = new ArrayList<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion = -1;
    private int openCount;
    private long version;
    private Map<String, List<Object>> tablesBefore;
    private Map<Object, Object[]> valuesBefore;

    private SharedRealm(String name) {
        this.name = name;
    }

    /** Opens the store of a file name, creating it empty the first time. */
    public static SharedRealm acquire(String name) {
        synchronized (STORES) {
            SharedRealm store = STORES.get(name);
            if (store == null) {
                store = new SharedRealm(name);
                STORES.put(name, store);
            }
            store.openCount++;
            return store;
        }
    }

    public void release() {
        synchronized (STORES) {
            if (openCount > 0) {
                openCount--;
            }
        }
    }

    /** Drops the store of a file name. Returns false when there was none. */
    public static boolean delete(String name) {
        synchronized (STORES) {
            SharedRealm store = STORES.get(name);
            if (store == null) {
                return false;
            }
            if (store.openCount > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + name);
            }
            STORES.remove(name);
            return true;
        }
    }

    public String getName() {
        return name;
    }

    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Grows by one with each commit. */
    public synchronized long getVersion() {
        return version;
    }

    // ---- tables ----

    public synchronized List<Object> rows(String table) {
        List<Object> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    public synchronized Set<String> tableNames() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    public synchronized void createTable(String table) {
        if (!tables.containsKey(table)) {
            tables.put(table, new ArrayList<>());
        }
    }

    public synchronized boolean hasTable(String table) {
        return tables.containsKey(table);
    }

    /** The table of a model class, created empty the first time. */
    public synchronized Table table(Class<?> model) {
        createTable(model.getName());
        Table table = tableViews.get(model.getName());
        if (table == null) {
            table = new Table(this, model);
            tableViews.put(model.getName(), table);
        }
        return table;
    }

    /** Whether the store holds the table that the generated proxies name name ("class_" + simple class name). */
    public synchronized boolean a0(String name) {
        return modelOf(name) != null;
    }

    /** The table that the generated proxies name name; throws when the store holds none. */
    public synchronized Table X(String name) {
        Class<?> model = modelOf(name);
        if (model == null) {
            throw new IllegalArgumentException("The class '" + name + "' doesn't exist in this Realm.");
        }
        return table(model);
    }

    private Class<?> modelOf(String name) {
        for (String stored : tables.keySet()) {
            try {
                Class<?> model = Class.forName(stored);
                if (Table.nameOf(model).equals(name)) {
                    return model;
                }
            } catch (ClassNotFoundException e) {
                // a class that a migration created by name only
            }
        }
        return null;
    }

    /** The path of the store: its file name. */
    public String O() {
        return name;
    }

    public synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    public synchronized void add(String table, Object object) {
        createTable(table);
        tables.get(table).add(object);
        managed.add(object);
    }

    public synchronized boolean remove(Object object) {
        if (!managed.remove(object)) {
            return false;
        }
        for (List<Object> rows : tables.values()) {
            for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    return true;
                }
            }
        }
        return true;
    }

    public synchronized void clear(String table) {
        List<Object> rows = tables.get(table);
        if (rows != null) {
            for (Object row : rows) {
                managed.remove(row);
            }
            rows.clear();
        }
    }

    public synchronized void clearAll() {
        for (String table : tables.keySet()) {
            clear(table);
        }
    }

    // ---- write transactions ----

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction for " + name);
        }
        writeLock.lock();
        synchronized (this) {
            tablesBefore = new LinkedHashMap<>();
            for (Map.Entry<String, List<Object>> entry : tables.entrySet()) {
                tablesBefore.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            valuesBefore = new IdentityHashMap<>();
            for (Object object : managed) {
                List<Field> fields = ModelFields.persisted(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = ModelFields.get(object, fields.get(i));
                }
                valuesBefore.put(object, values);
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        List<Observer> toTell = new ArrayList<>();
        synchronized (this) {
            version++;
            tablesBefore = null;
            valuesBefore = null;
            for (Iterator<WeakReference<Observer>> it = observers.iterator(); it.hasNext(); ) {
                Observer observer = it.next().get();
                if (observer == null) {
                    it.remove();
                } else {
                    toTell.add(observer);
                }
            }
        }
        writeLock.unlock();
        for (Observer observer : toTell) {
            observer.onCommit();
        }
    }

    /** Puts back the rows and the field values the store had when the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            tables.clear();
            tables.putAll(tablesBefore);
            managed.clear();
            for (List<Object> rows : tables.values()) {
                managed.addAll(rows);
            }
            for (Map.Entry<Object, Object[]> entry : valuesBefore.entrySet()) {
                List<Field> fields = ModelFields.persisted(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    ModelFields.set(entry.getKey(), fields.get(i), entry.getValue()[i]);
                }
            }
            tablesBefore = null;
            valuesBefore = null;
        }
        writeLock.unlock();
    }

    public void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- observers ----

    public synchronized void addObserver(Observer observer) {
        observers.add(new WeakReference<>(observer));
    }

    public synchronized void removeObserver(Observer observer) {
        for (Iterator<WeakReference<Observer>> it = observers.iterator(); it.hasNext(); ) {
            Observer o = it.next().get();
            if (o == null || o == observer) {
                it.remove();
            }
        }
    }
}
