/*
 * Connects the single model class UserInfo to the static methods of UserInfoRealmProxy. Each
 * dispatching method resolves a model class, either from the class passed in or from the object's
 * runtime class. It then tests that class against UserInfo.class and forwards the call unchanged,
 * or throws the exception built by getMissingProxyClassException. Collection inserts route on the
 * first element and then give the rest, through the same iterator and one shared cache, to the
 * proxy's bulk method. newInstance sets the object context before constructing a proxy and clears
 * it afterwards. MODEL_CLASSES never changes after class loading.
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
class UserModuleMediator extends RealmProxyMediator {

    /**
     * Filled once in the static block with UserInfo.class alone and wrapped unmodifiable, so
     * getModelClasses can return it directly without copying.
     */
    private static final java.util.Set<Class<? extends RealmObjectType>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmObjectType>> modelClasses = new java.util.HashSet<Class<? extends RealmObjectType>>();
        modelClasses.add(com.base.library.db.domain.UserInfo.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends RealmObjectType> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmObjectType,
            RealmObjectProxy> cache) {
        // For a proxy, its class extends UserInfo, so getSuperclass() gives the model class. Any
        // other object uses its own class, so an unrelated type fails the equals test and throws.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();
        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            return (E) clazz.cast(io.realm.UserInfoRealmProxy.copyOrUpdate(realm, (com.base.library.db.domain.UserInfo) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createDetachedCopy(E realmObject, int maxDepth,
                                                            Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        // This method always takes the superclass, so it expects a proxy. Passed a plain UserInfo,
        // it would test UserInfo's parent class and throw.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            // The detached copy is started at depth 0, with maxDepth as the limit.
            return (E) clazz.cast(io.realm.UserInfoRealmProxy.createDetachedCopy((com.base.library.db.domain.UserInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json,
                                                                       boolean update)
            throws JSONException {
        // checkClass runs before the equality test, so anything it throws happens before the proxy
        // sees the JSON.
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            return clazz.cast(io.realm.UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmObjectType> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            // The reader is used from wherever the caller left it, and an IOException from it
            // propagates unchanged.
            return clazz.cast(io.realm.UserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh single-entry map is made per call, so one caller's changes never reach the next.
        Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> map
                = new HashMap<Class<? extends RealmObjectType>, OsObjectSchemaInfo>(1);
        map.put(com.base.library.db.domain.UserInfo.class,
                io.realm.UserInfoRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public List<String> getFieldNames(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            return io.realm.UserInfoRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String getTableName(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            return io.realm.UserInfoRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmObjectType object, Map<RealmObjectType, Long> cache) {
        // The caller's cache is passed straight through, so one map can span several insert calls
        // on this mediator.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            io.realm.UserInfoRealmProxy.insert(realm, (com.base.library.db.domain.UserInfo) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // The cache's initial capacity is the collection size, and the same map serves the first
        // element and the remaining ones.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        // When the collection is empty, the method returns without inserting or throwing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The route is chosen from the first element's class alone. For five objects, the
            // first is inserted here and the remaining four reach the proxy through the iterator
            // without being tested here.
            if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
                io.realm.UserInfoRealmProxy.insert(realm, (com.base.library.db.domain.UserInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
                    // This call receives the iterator already advanced past the first element, so
                    // that element is not inserted twice.
                    io.realm.UserInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmObjectType obj, Map<RealmObjectType, Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            io.realm.UserInfoRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.UserInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmObjectType> objects) {
        java.util.Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object = null;
        // The same shared-cache pattern as insert applies: one map, sized to the collection,
        // covers the first update and the bulk update.
        Map<RealmObjectType, Long> cache = new HashMap<RealmObjectType, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // insert the first element and set up rest of elements
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
                io.realm.UserInfoRealmProxy.insertOrUpdate(realm, (com.base.library.db.domain.UserInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
                    // The bulk update continues from the iterator's current position, the second
                    // element, and is skipped when only one element was given.
                    io.realm.UserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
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
        // The context is fetched outside try so that finally always has it to clear.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context must be set before the proxy is constructed, since the no-argument
            // constructor is passed nothing. baseRealm is cast to BaseRealm and throws
            // ClassCastException if it is anything else.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This check sits inside try, so a failure here still clears the context.
            checkClass(clazz);

            if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
                return clazz.cast(new io.realm.UserInfoRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on both return and throw, so a realm or row from this call cannot remain in the
            // context.
            objectContext.clear();
        }
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmObjectType> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(com.base.library.db.domain.UserInfo.class)) {
            // allowExtraColumns is forwarded unchanged, and the proxy's ColumnInfo is returned as
            // is.
            return io.realm.UserInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Public no-argument constructor with no fields to set.
     */
    public UserModuleMediator() {}

    @Override
    public Set<Class<? extends RealmObjectType>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        // Returns the constant true in every case.
        return true;
    }
}
