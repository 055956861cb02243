// Part of the Realm Java 3.x/4.x stand-in (Realm is not served for the JVM): what the current thread allows.
// a(String) is the shrunk name the app's code calls to check that change notifications can be delivered.
package io.realm.internal;

import android.os.Looper;

public class Capabilities {

    public boolean canDeliverNotification() {
        return Looper.myLooper() != null;
    }

    public void a(String exceptionMessage) {
        if (!canDeliverNotification()) {
            throw new IllegalStateException(exceptionMessage);
        }
    }
}
