// Stand-in for io.realm.FieldAttribute (Realm Java 3.x/4.x, not served for the JVM).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
