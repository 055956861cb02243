// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java 3.x/4.x, not served for the
// JVM): copyToRealm or createObject of a primary key value that the store already holds.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
