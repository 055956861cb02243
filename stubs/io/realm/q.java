// Stand-in for Realm Java 3.x/4.x (not served for the JVM): the shrunk name of the configuration type, as the
// app's code names it (io.realm.q). RealmConfiguration is the one implementation.
package io.realm;

public abstract class q {
    q() {
    }
}
