// Stand-in for io.realm.Realm (Realm Java 3.x/4.x, not served for the JVM; the served 10.x needs a native core
// that does not load on the JVM). A small in-memory object store: each configuration file name is one store
// shared by all Realms opened on it in this process, with queries, write transactions, primary-key upsert,
// deletes and change listeners. Nothing is written to disk. As in Realm, a thread that opens the same file name
// again gets the instance it already has open, counted: each getInstance needs its close, and the instance
// closes with the last one. a1 and C are the shrunk names of getInstance and
// deleteRealm, and Y0 of executeTransactionAsync, that part of the app's code calls.
package io.realm;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Notifier;
import io.realm.internal.SharedRealm;
import unnamed.RealmEntity;

public class Realm extends p {

    static volatile File filesDir;

    private static final ExecutorService ASYNC_WRITES = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transactions");
        t.setDaemon(true);
        return t;
    });

    /** The instances open on this thread, by file name. */
    private static final ThreadLocal<java.util.Map<String, Realm>> OPEN = ThreadLocal.withInitial(java.util.HashMap::new);

    /** How many getInstance calls of this thread this instance answers that are not closed yet. */
    private int openCount = 1;

    private Realm(RealmConfiguration configuration, SharedRealm store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
    }

    /**
     * The instance of configuration's file name that this thread has open, counted once more, or else a new one on
     * its store. When the store already holds another schema version, it is emptied if deleteRealmIfMigrationNeeded
     * is set, else the migration runs in a write transaction.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm open = OPEN.get().get(configuration.getRealmFileName());
        if (open != null && !open.isClosed()) {
            open.openCount++;
            return open;
        }
        SharedRealm store = SharedRealm.acquire(configuration.getRealmFileName());
        try {
            migrateIfNeeded(configuration, store);
        } catch (RuntimeException e) {
            store.release();
            throw e;
        }
        Realm realm = new Realm(configuration, store);
        OPEN.get().put(configuration.getRealmFileName(), realm);
        return realm;
    }

    /** Closes one getInstance of this instance; the instance itself closes with the last. */
    @Override
    public void close() {
        if (isClosed() || --openCount > 0) {
            return;
        }
        OPEN.get().remove(getConfiguration().getRealmFileName(), this);
        super.close();
    }

    public static Realm a1(RealmConfiguration configuration) {
        return getInstance(configuration);
    }

    private static void migrateIfNeeded(RealmConfiguration configuration, SharedRealm store) {
        synchronized (store) {
            long oldVersion = store.getSchemaVersion();
            long newVersion = configuration.getSchemaVersion();
            if (oldVersion == -1 || oldVersion == newVersion) {
                store.setSchemaVersion(newVersion);
                return;
            }
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.clearAll();
            } else if (configuration.getMigration() != null) {
                RealmEntity dynamicRealm = new RealmEntity(configuration, SharedRealm.acquire(configuration.getRealmFileName()));
                try {
                    dynamicRealm.beginTransaction();
                    configuration.getMigration().onProgress(dynamicRealm, oldVersion, newVersion);
                    dynamicRealm.commitTransaction();
                } finally {
                    dynamicRealm.close();
                }
            } else {
                throw new RealmMigrationNeededException(configuration.getPath(),
                        "Realm on disk need to migrate from v" + oldVersion + " to v" + newVersion);
            }
            store.setSchemaVersion(newVersion);
        }
    }

    /** Drops every object of the store. All Realms on it must be closed. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return SharedRealm.delete(configuration.getRealmFileName());
    }

    public static boolean C(RealmConfiguration configuration) {
        return deleteRealm(configuration);
    }

    // ---- async transactions ----

    /**
     * Runs transaction on a background thread in a Realm of its own; onSuccess or onError is then called on
     * this thread's looper.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration configuration = getConfiguration();
        final Notifier notifier = Notifier.forCurrentThread();
        return new RealmAsyncTask(ASYNC_WRITES.submit(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                Realm bgRealm = Realm.getInstance(configuration);
                try {
                    bgRealm.executeTransaction(transaction);
                } catch (Throwable e) {
                    failure = e;
                } finally {
                    bgRealm.close();
                }
                final Throwable error = failure;
                if (error == null && onSuccess != null) {
                    notifier.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                } else if (error != null) {
                    notifier.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onError != null) {
                                onError.onError(error);
                            } else {
                                Log.e("Realm", "Async transaction failed", error);
                            }
                        }
                    });
                }
            }
        }));
    }

    public RealmAsyncTask Y0(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, onSuccess, onError);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
