// Stand-in for io.realm.RealmConfiguration (Realm Java 3.x/4.x, not served for the JVM). A configuration names
// one in-memory store: every Realm opened with the same file name shares its objects. The shrunk builder names
// (h, i, g, d, f, b) that part of the app's code calls are the same methods as name, schemaVersion, modules,
// deleteRealmIfMigrationNeeded, migration and build.
package io.realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.ProgressCallback;

public class RealmConfiguration extends q {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final ProgressCallback migration;
    private final boolean deleteRealmIfMigrationNeeded;
    private final List<Object> modules;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        File dir = Realm.filesDir;
        return dir == null ? name : new File(dir, name).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public ProgressCallback getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public List<Object> getModules() {
        return modules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RealmConfiguration)) {
            return false;
        }
        RealmConfiguration other = (RealmConfiguration) o;
        return name.equals(other.name) && schemaVersion == other.schemaVersion
                && deleteRealmIfMigrationNeeded == other.deleteRealmIfMigrationNeeded
                && Objects.equals(migration, other.migration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, schemaVersion, deleteRealmIfMigrationNeeded, migration);
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private ProgressCallback migration;
        private boolean deleteRealmIfMigrationNeeded;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder h(String filename) {
            return name(filename);
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder i(long schemaVersion) {
            return schemaVersion(schemaVersion);
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        public Builder g(Object baseModule, Object... additionalModules) {
            return modules(baseModule, additionalModules);
        }

        public Builder addModule(Object module) {
            if (module != null) {
                modules.add(module);
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder d() {
            return deleteRealmIfMigrationNeeded();
        }

        public Builder migration(ProgressCallback migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder f(ProgressCallback migration) {
            return migration(migration);
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }

        public RealmConfiguration b() {
            return build();
        }
    }
}
