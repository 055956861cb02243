package unnamed;

import io.realm.RealmConfiguration;
import io.realm.internal.SharedRealm;

/**
 * The untyped Realm a migration gets: the same store as the typed Realm, addressed by class name. Z(),
 * clearAll() and migrate() all delete every object, as the app's migrations call them.
 */
public class RealmEntity extends io.realm.e {

    private final RealmSchema schema;

    public RealmEntity(RealmConfiguration configuration, SharedRealm store) {
        super(configuration, store);
        this.schema = new RealmSchema(this);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return schema;
    }

    public void Z() {
        deleteAll();
    }

    public void clearAll() {
        deleteAll();
    }

    public void migrate() {
        deleteAll();
    }
}
