package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

/**
 * Routes each per-model Realm operation of a module to the proxy class of the model.
 */
public abstract class RealmProxyMediator {

    public abstract Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo validateTable(Class<? extends RealmObjectType> clazz, SharedRealm sharedRealm, boolean allowExtraColumns);

    public abstract List<String> getFieldNames(Class<? extends RealmObjectType> clazz);

    public abstract String getTableName(Class<? extends RealmObjectType> clazz);

    public abstract <E extends RealmObjectType> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                                              boolean acceptDefaultValue, List<String> excludeFields);

    public abstract Set<Class<? extends RealmObjectType>> getModelClasses();

    public abstract <E extends RealmObjectType> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmObjectType, RealmObjectProxy> cache);

    public abstract void insert(Realm realm, RealmObjectType object, Map<RealmObjectType, Long> cache);

    public abstract void insert(Realm realm, Collection<? extends RealmObjectType> objects);

    public abstract void insertOrUpdate(Realm realm, RealmObjectType object, Map<RealmObjectType, Long> cache);

    public abstract void insertOrUpdate(Realm realm, Collection<? extends RealmObjectType> objects);

    public abstract <E extends RealmObjectType> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException;

    public abstract <E extends RealmObjectType> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException;

    public abstract <E extends RealmObjectType> E createDetachedCopy(E realmObject, int maxDepth,
                                                                     Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache);

    public abstract boolean transformerApplied();

    protected static void checkClass(Class<? extends RealmObjectType> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RuntimeException getMissingProxyClassException(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
