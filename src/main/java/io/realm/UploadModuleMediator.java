/*
 * Routes each storage request for the single model class SkyDriveUploadInfo to the matching static
 * method of SkyDriveUploadInfoRealmProxy. Every dispatching method first works out a model class,
 * either from the class argument or from the object's runtime class, and compares it with
 * SkyDriveUploadInfo.class. On a match it forwards its arguments unchanged; on any other class it
 * throws the exception returned by getMissingProxyClassException. Bulk inserts take the class from
 * the first element only, then hand the same iterator and one shared cache to the proxy. The only
 * state is the fixed MODEL_CLASSES set and the object context that newInstance fills and clears
 * around building a proxy.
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
class UploadModuleMediator extends RealmProxyMediator {

    /**
     * Holds exactly one entry. It is filled once in the static block and wrapped unmodifiable, so
     * every getModelClasses call returns the same set and callers cannot add to it.
     */
    private static final java.util.Set<Class<? extends RealmObjectType>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmObjectType>> modelClasses = new java.util.HashSet<Class<? extends RealmObjectType>>();
        modelClasses.add(com.base.library.db.domain.SkyDriveUploadInfo.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmObjectType> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmObjectType,
            RealmObjectProxy> cache) {
        // A proxy's runtime class extends the model class, which newInstance relies on when it
        // casts a new proxy to it, so getSuperclass() yields SkyDriveUploadInfo. A plain model
        // object is used as is. An object two levels below the model class would resolve to the
        // middle class, fail the equals test and throw.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            return (E) clazz.cast(io.realm.SkyDriveUploadInfoRealmProxy.copyOrUpdate(realm, (com.base.library.db.domain.SkyDriveUploadInfo) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createDetachedCopy(E realmObject, int maxDepth,
                                                            Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        // No instanceof test is made here, so realmObject must be a proxy. A plain
        // SkyDriveUploadInfo would resolve to its own parent class and end in the exception below.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            // The copy starts at depth 0 with maxDepth as its limit, and the caller's cache is
            // handed on unchanged.
            return (E) clazz.cast(io.realm.SkyDriveUploadInfoRealmProxy.createDetachedCopy((com.base.library.db.domain.SkyDriveUploadInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json,
                                                                       boolean update)
            throws JSONException {
        // checkClass runs first, so anything it throws comes before the JSON is read.
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            // The update flag is forwarded unchanged. clazz equals SkyDriveUploadInfo.class here,
            // so clazz.cast checks the proxy's result at run time and returns it typed as E.
            return clazz.cast(io.realm.SkyDriveUploadInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            return clazz.cast(io.realm.SkyDriveUploadInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, with an initial capacity of 1 for the single entry it
        // receives. Callers may change it without affecting later calls.
        Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> map
                = new HashMap<Class<? extends RealmObjectType>, OsObjectSchemaInfo>(1);
        map.put(com.base.library.db.domain.SkyDriveUploadInfo.class,
                io.realm.SkyDriveUploadInfoRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public List<String> getFieldNames(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            return io.realm.SkyDriveUploadInfoRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getTableName(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            return io.realm.SkyDriveUploadInfoRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmObjectType object, Map<RealmObjectType, Long> cache) {
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            io.realm.SkyDriveUploadInfoRealmProxy.insert(realm, (com.base.library.db.domain.SkyDriveUploadInfo) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // One cache, sized to the collection, serves both the first single insert and the bulk
        // call after it, so both calls share the same entries.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Only the first element's class picks the route, and later elements are not checked
            // here. For a list of three, the first is inserted alone, and the iterator, already
            // past it, gives the other two to the bulk insert.
            if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
                io.realm.SkyDriveUploadInfoRealmProxy.insert(realm, (com.base.library.db.domain.SkyDriveUploadInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
                    // The proxy gets the same iterator rather than a new one, so it continues from
                    // the second element. With one element this call is skipped.
                    io.realm.SkyDriveUploadInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmObjectType obj, Map<RealmObjectType, Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            io.realm.SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.SkyDriveUploadInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // As in insert, the cache is created once for the whole collection and shared by the
        // single and bulk update calls that follow.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
                io.realm.SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.SkyDriveUploadInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
                    io.realm.SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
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
            // The row, column info, default-value flag and excluded fields are stored before the
            // proxy is built, because its no-argument constructor is given nothing else. If
            // baseRealm is not a BaseRealm, this cast throws ClassCastException.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
                return clazz.cast(new io.realm.SkyDriveUploadInfoRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on return and on every exception, including one from
            // checkClass, so no realm or row stays in the context after the call.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmObjectType> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.SkyDriveUploadInfo.class)) {
            // allowExtraColumns is forwarded as is, and the proxy's ColumnInfo is returned
            // unwrapped.
            return io.realm.SkyDriveUploadInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    public UploadModuleMediator() {}

    @Override
    public Set<Class<? extends RealmObjectType>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // Fixed at true, whatever the input or state.
        return true;
    }
}
