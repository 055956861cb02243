// Stand-in for io.realm.RealmObject (Realm Java 3.x/4.x, not served for the JVM): base class of the app's
// models. Whether an instance is managed is kept by the in-memory store (io.realm.internal.SharedRealm).
package io.realm;

import unnamed.RealmObjectType;

public abstract class RealmObject implements RealmObjectType {
}
