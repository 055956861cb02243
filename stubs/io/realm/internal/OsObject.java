// Stand-in for io.realm.internal.OsObject (Realm Java 3.x/4.x, not served for the JVM): c adds an empty row
// (a new model object) to a table and returns its index.
package io.realm.internal;

public final class OsObject {

    private OsObject() {
    }

    public static long c(Table table) {
        return table.addRow();
    }
}
