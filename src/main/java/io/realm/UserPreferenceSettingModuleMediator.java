/*
 * Binds the single model class UserPreferenceSetting to the static methods of
 * UserPreferenceSettingRealmProxy. Every dispatching method turns its input into a model class,
 * from a class argument or from an object's runtime class. It compares that class with
 * UserPreferenceSetting.class and either forwards its arguments to the proxy unchanged or throws
 * the exception from getMissingProxyClassException. The collection forms of insert and
 * insertOrUpdate route on the first element, then pass the advanced iterator and a cache shared
 * across the whole call to the proxy. newInstance relies on the object context being set before,
 * and cleared after, building a proxy.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RealmProxyMediator;
import unnamed.RealmObjectProxy;
import unnamed.RealmObjectType;
import unnamed.ColumnInfo;
import unnamed.Row;

@io.realm.annotations.RealmModule
class UserPreferenceSettingModuleMediator extends RealmProxyMediator {

    /**
     * Contains only UserPreferenceSetting.class. It is built once in the static block and wrapped
     * unmodifiable, so the set handed out by getModelClasses cannot be added to.
     */
    private static final java.util.Set<Class<? extends RealmObjectType>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmObjectType>> modelClasses = new java.util.HashSet<Class<? extends RealmObjectType>>();
        modelClasses.add(com.base.library.db.domain.UserPreferenceSetting.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmObjectType> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmObjectType,
            RealmObjectProxy> cache) {
        // A proxy's class extends UserPreferenceSetting, as the cast in newInstance requires, so
        // its superclass is the model class. Non-proxy objects are taken by their own class. A
        // class deeper than one level below the model resolves to an intermediate class and
        // throws.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // The update flag and cache pass through unchanged. clazz.cast checks at run time that
            // the proxy returned a UserPreferenceSetting.
            return (E) clazz.cast(io.realm.UserPreferenceSettingRealmProxy.copyOrUpdate(realm, (com.base.library.db.domain.UserPreferenceSetting) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createDetachedCopy(E realmObject, int maxDepth,
                                                            Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        // The superclass is taken unconditionally, so realmObject must be a proxy. A plain
        // UserPreferenceSetting would resolve to its own parent class and reach the throw.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            return (E) clazz.cast(io.realm.UserPreferenceSettingRealmProxy.createDetachedCopy((com.base.library.db.domain.UserPreferenceSetting) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json,
                                                                       boolean update)
            throws JSONException {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // clazz is UserPreferenceSetting.class at this point, so clazz.cast returns the
            // proxy's result as E or fails with ClassCastException.
            return clazz.cast(io.realm.UserPreferenceSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // Reading starts at the reader's current position, and any IOException propagates to
            // the caller.
            return clazz.cast(io.realm.UserPreferenceSettingRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> map
                = new HashMap<Class<? extends RealmObjectType>, OsObjectSchemaInfo>(1);
        // Each call builds and returns a new map holding this one entry, so callers may modify it
        // freely.
        map.put(com.base.library.db.domain.UserPreferenceSetting.class,
                io.realm.UserPreferenceSettingRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public List<String> getFieldNames(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // Returns the proxy's list unchanged after the class has passed both checks.
            return io.realm.UserPreferenceSettingRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getTableName(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // The table name comes straight from the proxy and does not depend on the class beyond
            // the equality test.
            return io.realm.UserPreferenceSettingRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmObjectType object, Map<RealmObjectType, Long> cache) {
        // Proxies resolve to their superclass and plain objects to their own class. The caller's
        // cache goes to the proxy untouched, so it can be carried across several calls.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            io.realm.UserPreferenceSettingRealmProxy.insert(realm, (com.base.library.db.domain.UserPreferenceSetting) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // One cache, with an initial capacity equal to the collection size, is shared by the
        // single insert and the bulk insert below.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Only the first element is tested. For two objects, the first is inserted here, and
            // the second reaches the proxy through the iterator without a test in this method.
            if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
                io.realm.UserPreferenceSettingRealmProxy.insert(realm, (com.base.library.db.domain.UserPreferenceSetting) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
                    // The iterator is already past the first element, so the bulk insert starts
                    // with the second. It is skipped when the collection had one element.
                    io.realm.UserPreferenceSettingRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmObjectType obj, Map<RealmObjectType, Long> cache) {
        // The same class resolution as insert is used. A proxy of a class other than
        // UserPreferenceSetting resolves to its superclass, fails the test and throws.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            io.realm.UserPreferenceSettingRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.UserPreferenceSetting) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // Created once per call and shared by the first update and the bulk update, so both see
        // each other's entries.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element decides the route for the whole collection. An empty collection
            // never reaches this line and returns quietly.
            if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
                io.realm.UserPreferenceSettingRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.UserPreferenceSetting) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
                    // The proxy continues with the same iterator, starting from the second
                    // element.
                    io.realm.UserPreferenceSettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <T extends RealmObjectType> T newInstance(Class<T> clazz, Object baseRealm, Row row,
                                                     ColumnInfo columnInfo, boolean acceptDefaultValue,
                                                     List<String> excludeFields) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default-value flag and excluded fields must be in the
            // context before the proxy is created, because its constructor takes no arguments. A
            // baseRealm that is not a BaseRealm throws ClassCastException here.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
                return clazz.cast(new io.realm.UserPreferenceSettingRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs whether construction returns or throws, including a throw from checkClass, so
            // no state from this call is left in the context.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmObjectType> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserPreferenceSetting.class)) {
            // allowExtraColumns is passed unchanged, and the resulting ColumnInfo is returned
            // without change.
            return io.realm.UserPreferenceSettingRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    public UserPreferenceSettingModuleMediator() {}

    @Override
    public Set<Class<? extends RealmObjectType>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // Constant true, independent of any argument or state.
        return true;
    }
}
