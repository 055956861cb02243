package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.realm.FieldAttribute;

/**
 * One class of a Realm schema during a migration: its fields, and a way to visit every stored object.
 */
public class RealmObjectSchema {

    /**
     * Visits one stored object of the class.
     */
    public interface Transformer {
        void transform(RealmEntityCopy obj);
    }

    private final RealmEntity realm;
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<String, Class<?>>();
    private final Map<String, Set<FieldAttribute>> fieldAttributes = new LinkedHashMap<String, Set<FieldAttribute>>();

    RealmObjectSchema(RealmEntity realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fieldTypes.put(fieldName, fieldType);
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        if (attributes != null) {
            Collections.addAll(set, attributes);
        }
        fieldAttributes.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema transform(Transformer function) {
        if (function != null) {
            for (Object row : realm.d.rows(className)) {
                function.transform(new RealmEntityCopy(realm, row));
            }
        }
        return this;
    }
}
