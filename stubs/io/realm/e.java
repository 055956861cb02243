// Stand-in for Realm Java 3.x/4.x (not served for the JVM): the shrunk name (io.realm.e) of the base of Realm
// and of the dynamic Realm handed to migrations, as the app's code names it. One instance is one open handle
// on the in-memory store of its configuration (field d). X() is getConfiguration, Y() getPath and u() the
// check that the handle is still open.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import io.realm.internal.Notifier;
import io.realm.internal.SharedRealm;

public abstract class e extends BaseRealm implements Closeable {

    private final RealmConfiguration configuration;
    public final SharedRealm d;
    private boolean closed;
    private final List<Runnable> changeListeners = new ArrayList<>();
    private final List<Object> changeListenerKeys = new ArrayList<>();
    private final SharedRealm.Observer observer = new SharedRealm.Observer() {
        @Override
        public void onCommit() {
            List<Runnable> toRun;
            synchronized (changeListeners) {
                toRun = new ArrayList<>(changeListeners);
            }
            for (Runnable r : toRun) {
                r.run();
            }
        }
    };

    /** Opens a handle; store must come from SharedRealm.acquire, which this handle releases on close. */
    protected e(RealmConfiguration configuration, SharedRealm store) {
        this.configuration = configuration;
        this.d = store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmConfiguration X() {
        return getConfiguration();
    }

    public String getPath() {
        return configuration.getPath();
    }

    public String Y() {
        return getPath();
    }

    public long getVersion() {
        return d.getSchemaVersion();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void u() {
        checkIfValid();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (d.isInTransaction()) {
            d.cancelTransaction();
        }
        removeAllListeners();
        closed = true;
        d.release();
    }

    public boolean isInTransaction() {
        return !closed && d.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        d.beginTransaction();
    }

    public void f() {
        beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        d.commitTransaction();
    }

    public void z() {
        commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        d.cancelTransaction();
    }

    /** Deletes every object of every table. Needs a write transaction. */
    public void deleteAll() {
        checkIfValid();
        d.checkInTransaction();
        d.clearAll();
    }

    /** Tells listener, on this thread's looper, after each commit on the store. */
    protected <T> void addListener(final T target, final unnamed.RealmTransactionCallback<? super T> listener) {
        checkIfValid();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        d.e.a("Listeners cannot be used on current thread.");
        final Notifier notifier = Notifier.forCurrentThread();
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                notifier.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!closed) {
                            listener.onChange(target);
                        }
                    }
                });
            }
        };
        synchronized (changeListeners) {
            if (changeListeners.isEmpty()) {
                d.addObserver(observer);
            }
            changeListeners.add(tell);
            changeListenerKeys.add(listener);
        }
    }

    protected void removeListener(Object listener) {
        synchronized (changeListeners) {
            int i = changeListenerKeys.indexOf(listener);
            if (i >= 0) {
                changeListeners.remove(i);
                changeListenerKeys.remove(i);
            }
            if (changeListeners.isEmpty()) {
                d.removeObserver(observer);
            }
        }
    }

    public void removeAllListeners() {
        synchronized (changeListeners) {
            changeListeners.clear();
            changeListenerKeys.clear();
            d.removeObserver(observer);
        }
    }
}
