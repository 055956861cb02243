package io.realm;

import android.util.JsonReader;

import com.base.library.db.domain.AccountInfo;

import io.realm.internal.ModelProxy;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColumnInfo;
import unnamed.RealmObjectProxy;
import unnamed.RealmObjectType;

/**
 * The per-model calls of the module mediators for AccountInfo, done by the Realm stand-in's ModelProxy.
 */
public class AccountInfoRealmProxy extends AccountInfo {

    private static final ModelProxy<AccountInfo> MODEL = new ModelProxy<>(AccountInfo.class);

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return MODEL.getExpectedObjectSchemaInfo();
    }

    public static ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return MODEL.validateTable(sharedRealm, allowExtraColumns);
    }

    public static String getTableName() {
        return MODEL.getTableName();
    }

    public static List<String> getFieldNames() {
        return MODEL.getFieldNames();
    }

    public static AccountInfo copyOrUpdate(Realm realm, AccountInfo object, boolean update, Map<RealmObjectType, RealmObjectProxy> cache) {
        return MODEL.copyOrUpdate(realm, object, update, cache);
    }

    public static AccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return MODEL.createOrUpdateUsingJsonObject(realm, json, update);
    }

    public static AccountInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return MODEL.createUsingJsonStream(realm, reader);
    }

    public static long insert(Realm realm, AccountInfo object, Map<RealmObjectType, Long> cache) {
        return MODEL.insert(realm, object, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        MODEL.insert(realm, objects, cache);
    }

    public static long insertOrUpdate(Realm realm, AccountInfo object, Map<RealmObjectType, Long> cache) {
        return MODEL.insertOrUpdate(realm, object, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        MODEL.insertOrUpdate(realm, objects, cache);
    }

    public static AccountInfo createDetachedCopy(AccountInfo object, int currentDepth, int maxDepth,
                                          Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        return MODEL.createDetachedCopy(object, currentDepth, maxDepth, cache);
    }
}
