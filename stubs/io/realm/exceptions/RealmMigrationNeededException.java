// Stand-in for io.realm.exceptions.RealmMigrationNeededException (Realm Java 3.x/4.x, not served for the JVM):
// thrown when a store is opened with another schema version and neither a migration nor
// deleteRealmIfMigrationNeeded is set.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
