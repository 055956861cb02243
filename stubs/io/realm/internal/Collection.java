// Stand-in for io.realm.internal.Collection (Realm Java 3.x/4.x, not served for the JVM): the live rows of a
// query. The query runs again on the first read after each commit on the store, and registered listeners are
// told on their own thread's looper after each commit (and once after the first load of an async query), as long
// as the Realm they came from is open.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.RealmTransactionCallback;

public class Collection implements SharedRealm.Observer {

    private final io.realm.e realm;
    private final SharedRealm store;
    private final Callable<List<?>> query;
    private final boolean async;
    private List<?> rows = new ArrayList<>();
    private long rowsVersion = -1;
    private boolean loaded;
    private final List<Runnable> listeners = new ArrayList<>();
    private final List<Object> listenerKeys = new ArrayList<>();

    /** Rows of query in the store of realm; listeners stop once realm is closed. */
    public Collection(io.realm.e realm, Callable<List<?>> query, boolean async) {
        this.realm = realm;
        this.store = realm.d;
        this.query = query;
        this.async = async;
        if (!async) {
            load();
        }
    }

    public synchronized List<?> rows() {
        long current = store.getVersion();
        if (!loaded || rowsVersion != current) {
            try {
                rows = query.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            rowsVersion = current;
            loaded = true;
        }
        return rows;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public void load() {
        rows();
    }

    public <T> void addListener(final T observer, final RealmTransactionCallback<T> listener) {
        final Notifier notifier = Notifier.forCurrentThread();
        Runnable tell = new Runnable() {
            @Override
            public void run() {
                notifier.post(new Runnable() {
                    @Override
                    public void run() {
                        if (realm.isClosed()) {
                            removeAllListeners();
                        } else {
                            listener.onChange(observer);
                        }
                    }
                });
            }
        };
        synchronized (this) {
            if (listeners.isEmpty()) {
                store.addObserver(this);
            }
            listeners.add(tell);
            listenerKeys.add(listener);
        }
        if (async && !loaded) {
            notifier.post(new Runnable() {
                @Override
                public void run() {
                    if (!realm.isClosed()) {
                        load();
                        listener.onChange(observer);
                    }
                }
            });
        }
    }

    public synchronized <T> void removeListener(RealmTransactionCallback<T> listener) {
        int i = listenerKeys.indexOf(listener);
        if (i >= 0) {
            listenerKeys.remove(i);
            listeners.remove(i);
        }
        if (listeners.isEmpty()) {
            store.removeObserver(this);
        }
    }

    public synchronized void removeAllListeners() {
        listeners.clear();
        listenerKeys.clear();
        store.removeObserver(this);
    }

    @Override
    public void onCommit() {
        List<Runnable> toRun;
        synchronized (this) {
            toRun = new ArrayList<>(listeners);
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
