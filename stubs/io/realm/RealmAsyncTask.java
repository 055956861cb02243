// Stand-in for io.realm.RealmAsyncTask (Realm Java 3.x/4.x, not served for the JVM): a pending async
// transaction.
package io.realm;

import java.util.concurrent.Future;

public class RealmAsyncTask {

    private final Future<?> pending;

    RealmAsyncTask(Future<?> pending) {
        this.pending = pending;
    }

    public void cancel() {
        pending.cancel(false);
    }

    public boolean isCancelled() {
        return pending.isCancelled();
    }
}
