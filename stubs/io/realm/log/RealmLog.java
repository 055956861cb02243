// Stand-in for io.realm.log.RealmLog (Realm Java 3.x/4.x, not served for the JVM): a is its warning log.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    private RealmLog() {
    }

    public static void a(String format, Object... args) {
        Log.w("REALM_JAVA", args == null || args.length == 0 ? format : String.format(format, args));
    }
}
