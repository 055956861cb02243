// Part of the Realm Java 3.x/4.x stand-in (Realm is not served for the JVM): the per-model work behind the
// io.realm.*RealmProxy classes that the module mediators call, done by reflection over the model's persisted
// fields (ModelFields) on the in-memory store: storing (plain or by primary-key upsert), detached copies,
// objects filled from JSON by field name, and the model's schema, table name and column indices.
package io.realm.internal;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.annotations.PrimaryKey;
import unnamed.ColumnInfo;
import unnamed.RealmObjectProxy;
import unnamed.RealmObjectType;

public final class ModelProxy<M extends RealmObjectType> {

    private final Class<M> model;
    private final List<String> fieldNames;
    private final OsObjectSchemaInfo schemaInfo;

    public ModelProxy(Class<M> model) {
        this.model = model;
        List<String> names = new ArrayList<>();
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(model.getSimpleName());
        for (Field f : ModelFields.persisted(model)) {
            names.add(f.getName());
            boolean primaryKey = f.isAnnotationPresent(PrimaryKey.class);
            builder.b(f.getName(), RealmFieldType.of(f.getType()), primaryKey, primaryKey, f.getType().isPrimitive());
        }
        this.fieldNames = Collections.unmodifiableList(names);
        this.schemaInfo = builder.c();
    }

    public String getTableName() {
        return Table.nameOf(model);
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }

    public OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /** The column indices of the model's table in sharedRealm (the table is created when missing). */
    public ColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        return new ModelColumnInfo(sharedRealm.table(model), fieldNames);
    }

    // ---- storing ----

    @SuppressWarnings("unchecked")
    public M copyOrUpdate(Realm realm, M object, boolean update, Map<RealmObjectType, RealmObjectProxy> cache) {
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (M) cached;
        }
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public long insert(Realm realm, M object, Map<RealmObjectType, Long> cache) {
        return store(realm, object, false, cache);
    }

    public void insert(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        while (objects.hasNext()) {
            RealmObjectType object = objects.next();
            if (!cache.containsKey(object)) {
                store(realm, model.cast(object), false, cache);
            }
        }
    }

    public long insertOrUpdate(Realm realm, M object, Map<RealmObjectType, Long> cache) {
        return store(realm, object, true, cache);
    }

    public void insertOrUpdate(Realm realm, Iterator<? extends RealmObjectType> objects, Map<RealmObjectType, Long> cache) {
        while (objects.hasNext()) {
            RealmObjectType object = objects.next();
            if (!cache.containsKey(object)) {
                store(realm, model.cast(object), true, cache);
            }
        }
    }

    /** Stores object and returns the index of its row. */
    private long store(Realm realm, M object, boolean update, Map<RealmObjectType, Long> cache) {
        M managed = update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
        List<Object> rows = realm.d.rows(model.getName());
        long rowIndex = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == managed) {
                rowIndex = i;
                break;
            }
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    // ---- detached copies ----

    /** A plain copy of object, with plain copies of the models it links to down to maxDepth. */
    @SuppressWarnings("unchecked")
    public M createDetachedCopy(M object, int currentDepth, int maxDepth,
                                Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        return (M) detach(object, currentDepth, maxDepth, cache);
    }

    private static RealmObjectType detach(RealmObjectType object, int currentDepth, int maxDepth,
                                          Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObjectType> cached = cache.get(object);
        RealmObjectType copy;
        if (cached == null) {
            copy = ModelFields.newInstance(modelClass(object));
            cache.put(object, new RealmObjectProxy.CacheData<RealmObjectType>(currentDepth, copy));
        } else {
            if (currentDepth >= cached.minDepth) {
                return cached.object;
            }
            copy = cached.object;
            cached.minDepth = currentDepth;
        }
        for (Field f : ModelFields.persisted(copy.getClass())) {
            Object value = ModelFields.get(object, f);
            if (value instanceof RealmObjectType) {
                value = detach((RealmObjectType) value, currentDepth + 1, maxDepth, cache);
            }
            ModelFields.set(copy, f, value);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends RealmObjectType> modelClass(RealmObjectType object) {
        Class<?> clazz = object.getClass();
        return (Class<? extends RealmObjectType>) (object instanceof RealmObjectProxy ? clazz.getSuperclass() : clazz);
    }

    // ---- JSON ----

    /** A model object with the fields that json names, stored (by primary key, with update). */
    public M createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        M object = ModelFields.newInstance(model);
        for (Field f : ModelFields.persisted(model)) {
            String name = f.getName();
            if (!json.has(name)) {
                continue;
            }
            if (json.isNull(name)) {
                setJsonValue(f, object, null);
                continue;
            }
            Class<?> type = f.getType();
            Object value;
            if (type == String.class) {
                value = json.getString(name);
            } else if (type == boolean.class || type == Boolean.class) {
                value = json.getBoolean(name);
            } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                value = json.getDouble(name);
            } else if (RealmFieldType.of(type) == RealmFieldType.INTEGER) {
                value = json.getLong(name);
            } else {
                continue;
            }
            setJsonValue(f, object, value);
        }
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /** A model object read from one JSON object of reader, stored once it has been read whole. */
    public M createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        M object = ModelFields.newInstance(model);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Field f = fieldNames.contains(name) ? ModelFields.field(model, name) : null;
            if (f == null) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                setJsonValue(f, object, null);
                continue;
            }
            Class<?> type = f.getType();
            if (type == String.class) {
                setJsonValue(f, object, reader.nextString());
            } else if (type == boolean.class || type == Boolean.class) {
                setJsonValue(f, object, reader.nextBoolean());
            } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
                setJsonValue(f, object, reader.nextDouble());
            } else if (RealmFieldType.of(type) == RealmFieldType.INTEGER) {
                setJsonValue(f, object, reader.nextLong());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(object);
    }

    private static void setJsonValue(Field f, Object object, Object value) {
        Class<?> type = f.getType();
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
            ModelFields.set(object, f, null);
            return;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                value = n.intValue();
            } else if (type == short.class || type == Short.class) {
                value = n.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                value = n.byteValue();
            } else if (type == float.class || type == Float.class) {
                value = n.floatValue();
            }
        }
        ModelFields.set(object, f, value);
    }

    /** Column indices of a model table, by field name. */
    private static final class ModelColumnInfo extends ColumnInfo {

        ModelColumnInfo(Table table, List<String> fieldNames) {
            super(fieldNames.size());
            for (String name : fieldNames) {
                addColumnDetails(table, name, table.r(table.getColumnIndex(name)));
            }
        }

        ModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        public ColumnInfo copy(boolean mutable) {
            return new ModelColumnInfo(this, mutable);
        }

        @Override
        public void copy(ColumnInfo src, ColumnInfo dst) {
            ((ModelColumnInfo) dst).copyColumnDetails(src);
        }
    }
}
