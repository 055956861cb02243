package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/**
 * The column indices of one model's table, by field name, as a proxy reads and writes its row.
 */
public abstract class ColumnInfo {

    private final Map<String, Long> indices;
    private final Map<String, RealmFieldType> types;
    private final boolean mutable;

    protected ColumnInfo(int columnCount) {
        this.indices = new HashMap<>(columnCount);
        this.types = new HashMap<>(columnCount);
        this.mutable = true;
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.indices = new HashMap<>(src.indices);
        this.types = new HashMap<>(src.types);
        this.mutable = mutable;
    }

    public boolean isMutable() {
        return mutable;
    }

    /** The index of a column, or -1 when the table has none of that name. */
    public long getColumnIndex(String columnName) {
        Long index = indices.get(columnName);
        return index == null ? -1 : index;
    }

    public RealmFieldType getColumnType(String columnName) {
        return types.get(columnName);
    }

    /** Looks up a column of table and records its index and type; returns the index. */
    protected final long addColumnDetails(Table table, String columnName, RealmFieldType columnType) {
        long index = table.getColumnIndex(columnName);
        if (index >= 0) {
            indices.put(columnName, index);
            types.put(columnName, columnType);
        }
        return index;
    }

    /** Takes over the column indices and types of src. */
    protected final void copyColumnDetails(ColumnInfo src) {
        indices.clear();
        indices.putAll(src.indices);
        types.clear();
        types.putAll(src.types);
    }

    public abstract ColumnInfo copy(boolean mutable);

    public abstract void copy(ColumnInfo src, ColumnInfo dst);
}
