// Stand-in for io.realm.internal.Table (Realm Java 3.x/4.x, not served for the JVM): the table of one model
// class in the in-memory store (SharedRealm). Its rows are the stored model objects, its columns their
// persisted fields in declaration order. Shrunk names as the generated proxies call them: t = name,
// o = column count, q/r = column name/type, E = column nullable, A/u = has primary key/its column,
// Q/S/P = set null/string/long in a row. The native-pointer calls address a table by getNativePtr().
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.realm.RealmFieldType;

public final class Table {

    public static final long NO_MATCH = -1;

    private static final AtomicLong NEXT_PTR = new AtomicLong(1);
    private static final Map<Long, Table> BY_PTR = new ConcurrentHashMap<>();

    private final SharedRealm store;
    private final Class<?> model;
    private final long nativePtr;

    Table(SharedRealm store, Class<?> model) {
        this.store = store;
        this.model = model;
        this.nativePtr = NEXT_PTR.getAndIncrement();
        BY_PTR.put(nativePtr, this);
    }

    /** The table name the generated proxies use for a model class. */
    public static String nameOf(Class<?> model) {
        return "class_" + model.getSimpleName();
    }

    public Class<?> getModelClass() {
        return model;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String t() {
        return nameOf(model);
    }

    private List<Field> columns() {
        return ModelFields.persisted(model);
    }

    private Field column(long columnIndex) {
        return columns().get((int) columnIndex);
    }

    public long o() {
        return columns().size();
    }

    public String q(long columnIndex) {
        return column(columnIndex).getName();
    }

    public RealmFieldType r(long columnIndex) {
        return RealmFieldType.of(column(columnIndex).getType());
    }

    public long getColumnIndex(String name) {
        List<Field> columns = columns();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(name)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public boolean E(long columnIndex) {
        return !column(columnIndex).getType().isPrimitive();
    }

    public boolean A() {
        return ModelFields.primaryKey(model) != null;
    }

    public long u() {
        Field pk = ModelFields.primaryKey(model);
        return pk == null ? NO_MATCH : getColumnIndex(pk.getName());
    }

    public long size() {
        return store.rows(model.getName()).size();
    }

    /** The stored model object of a row. */
    public Object getRowObject(long rowIndex) {
        return store.rows(model.getName()).get((int) rowIndex);
    }

    long addRow() {
        store.add(model.getName(), ModelFields.newInstance(model));
        return size() - 1;
    }

    public Object getValue(long columnIndex, long rowIndex) {
        return ModelFields.get(getRowObject(rowIndex), column(columnIndex));
    }

    public void setValue(long columnIndex, long rowIndex, Object value) {
        Field f = column(columnIndex);
        if (value == null && f.getType().isPrimitive()) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
        }
        if (value instanceof Long) {
            value = narrow((Long) value, f.getType());
        }
        ModelFields.set(getRowObject(rowIndex), f, value);
    }

    private static Object narrow(long value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return (int) value;
        }
        if (type == short.class || type == Short.class) {
            return (short) value;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) value;
        }
        return value;
    }

    public void Q(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    public void S(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void P(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        BY_PTR.get(nativeTablePtr).S(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        BY_PTR.get(nativeTablePtr).P(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        BY_PTR.get(nativeTablePtr).Q(columnIndex, rowIndex, isDefault);
    }
}
