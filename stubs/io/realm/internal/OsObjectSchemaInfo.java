// Stand-in for io.realm.internal.OsObjectSchemaInfo (Realm Java 3.x/4.x, not served for the JVM): the schema a
// model expects, as a class name and its properties in order. Builder.b adds a property (name, type, primary
// key, indexed, required) and Builder.c builds.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.RealmFieldType;

public final class OsObjectSchemaInfo {

    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean primaryKey;
        public final boolean indexed;
        public final boolean required;

        Property(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            this.name = name;
            this.type = type;
            this.primaryKey = primaryKey;
            this.indexed = indexed;
            this.required = required;
        }
    }

    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public static final class Builder {
        private final String className;
        private final List<Property> properties = new ArrayList<>();

        public Builder(String className) {
            this.className = className;
        }

        public Builder b(String name, RealmFieldType type, boolean primaryKey, boolean indexed, boolean required) {
            properties.add(new Property(name, type, primaryKey, indexed, required));
            return this;
        }

        public OsObjectSchemaInfo c() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }
}
