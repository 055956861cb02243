package unnamed;

import io.realm.internal.Table;

/**
 * One row of a Realm table: the stored model object at an index, read and written by column.
 */
public class Row {

    private final Table table;
    private final long index;

    public Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public String getString(long columnIndex) {
        return (String) table.getValue(columnIndex, index);
    }

    public long getLong(long columnIndex) {
        Object value = table.getValue(columnIndex, index);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public void setString(long columnIndex, String value) {
        table.S(columnIndex, index, value, false);
    }

    public void setLong(long columnIndex, long value) {
        table.P(columnIndex, index, value, false);
    }

    public void setNull(long columnIndex) {
        table.Q(columnIndex, index, false);
    }
}
