// Part of the Realm Java 3.x/4.x stand-in (Realm is not served for the JVM): delivers change notifications on
// the looper of the thread that registered them, or at once on a thread without a looper.
package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

public final class Notifier {

    private final Handler handler;

    private Notifier(Looper looper) {
        this.handler = looper == null ? null : new Handler(looper);
    }

    public static Notifier forCurrentThread() {
        return new Notifier(Looper.myLooper());
    }

    public void post(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
