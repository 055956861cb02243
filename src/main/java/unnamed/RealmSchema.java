package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of one Realm, by name, as a migration changes them.
 */
public class RealmSchema {

    private final RealmEntity realm;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<String, RealmObjectSchema>();

    RealmSchema(RealmEntity realm) {
        this.realm = realm;
    }

    /** Adds an empty class. Throws if the Realm already holds a class of that name. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className) || realm.d.hasTable(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        realm.d.createTable(className);
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }
}
