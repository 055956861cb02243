// Stand-in for io.realm.RealmFieldType (Realm Java 3.x/4.x, not served for the JVM): the type of a stored field.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST;

    /** The column type a model field of javaType is stored as. */
    public static RealmFieldType of(Class<?> javaType) {
        if (javaType == long.class || javaType == int.class || javaType == short.class || javaType == byte.class
                || javaType == Long.class || javaType == Integer.class || javaType == Short.class || javaType == Byte.class) {
            return INTEGER;
        }
        if (javaType == boolean.class || javaType == Boolean.class) {
            return BOOLEAN;
        }
        if (javaType == float.class || javaType == Float.class) {
            return FLOAT;
        }
        if (javaType == double.class || javaType == Double.class) {
            return DOUBLE;
        }
        if (javaType == byte[].class) {
            return BINARY;
        }
        if (javaType == java.util.Date.class) {
            return DATE;
        }
        if (java.util.List.class.isAssignableFrom(javaType)) {
            return LIST;
        }
        return javaType == String.class ? STRING : OBJECT;
    }
}
