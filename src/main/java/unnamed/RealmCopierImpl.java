/*
 * Implements RealmCopier with three per-thread identity caches and two copy methods that return
 * Observables. Each thread lazily gets its own IdentityCache of each kind on its first get(). Both
 * copy methods call X() on their argument when the method is called, not when the result is
 * subscribed to. The subscribe actions of the returned observables emit no items and no terminal
 * event.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RealmCopierImpl implements RealmCopier {

    /**
     * initialValue runs once per thread on first get(), so threads never share a cache instance.
     */
    public ThreadLocal<IdentityCache<RealmCacheEntryB>> primaryCache = new ThreadLocal<IdentityCache<RealmCacheEntryB>>() {
        @Override
        public IdentityCache<RealmCacheEntryB> initialValue() {
            return new IdentityCache<RealmCacheEntryB>();
        }
    };

    public ThreadLocal<IdentityCache<RealmCollectionList>> secondaryCache = new ThreadLocal<IdentityCache<RealmCollectionList>>() {
        @Override
        public IdentityCache<RealmCollectionList> initialValue() {
            return new IdentityCache<RealmCollectionList>();
        }
    };

    public ThreadLocal<IdentityCache<RealmObjectType>> tertiaryCache = new ThreadLocal<IdentityCache<RealmObjectType>>() {
        @Override
        public IdentityCache<RealmObjectType> initialValue() {
            return new IdentityCache<RealmObjectType>();
        }
    };

    @Override
    public <E extends RealmObjectType> Observable<E> copyToRealm(final io.realm.p realm, final E object) {
        final io.realm.q configuration = realm.X();
        return Observable.create(new Observable.OnSubscribe<E>() {
            @Override
            public void call(Subscriber<? super E> subscriber) {
            }
        });
    }

    @Override
    public Observable<RealmEntityCopy> copyFromRealm(final RealmEntity realm, final RealmEntityCopy object) {
        final io.realm.q configuration = realm.X();
        return Observable.create(new Observable.OnSubscribe<RealmEntityCopy>() {
            @Override
            public void call(Subscriber<? super RealmEntityCopy> subscriber) {
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        // Every instance equals every other, so the constant hash below keeps equals and hashCode
        // consistent.
        return other instanceof RealmCopierImpl;
    }

    @Override
    public int hashCode() {
        return 37;
    }

    public static class IdentityCache<K> {
        public final Map<K, Integer> identityMap;

        public IdentityCache() {
            // IdentityHashMap compares keys with == rather than equals, so two equal but distinct
            // objects get separate entries.
            this.identityMap = new IdentityHashMap<K, Integer>();
        }
    }
}
