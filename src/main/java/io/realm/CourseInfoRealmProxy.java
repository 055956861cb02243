package io.realm;

import android.util.JsonReader;

import com.base.library.db.domain.CourseInfo;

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
 * The per-model calls of the module mediators for CourseInfo, done by the Realm stand-in's ModelProxy.
 */
public class CourseInfoRealmProxy extends CourseInfo {

    private static final ModelProxy<CourseInfo> MODEL = new ModelProxy<>(CourseInfo.class);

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

    public static CourseInfo copyOrUpdate(Realm realm, CourseInfo object, boolean update, Map<RealmObjectType, RealmObjectProxy> cache) {
        return MODEL.copyOrUpdate(realm, object, update, cache);
    }

    public static CourseInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return MODEL.createOrUpdateUsingJsonObject(realm, json, update);
    }

    public static CourseInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return MODEL.createUsingJsonStream(realm, reader);
    }

    public static long insert(Realm realm, CourseInfo object, Map<RealmObjectType, Long> cache) {
        return MODEL.insert(realm, object, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        MODEL.insert(realm, objects, cache);
    }

    public static long insertOrUpdate(Realm realm, CourseInfo object, Map<RealmObjectType, Long> cache) {
        return MODEL.insertOrUpdate(realm, object, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        MODEL.insertOrUpdate(realm, objects, cache);
    }

    public static CourseInfo createDetachedCopy(CourseInfo object, int currentDepth, int maxDepth,
                                          Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        return MODEL.createDetachedCopy(object, currentDepth, maxDepth, cache);
    }
}
