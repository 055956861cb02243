/*
 * Declares two copy operations, each delivering its result through an RxJava Observable.
 */
package unnamed;

import rx.Observable;

/**
 * Creates observables for Realm objects.
 */
public interface RealmCopier {
    <E extends RealmObjectType> Observable<E> copyToRealm(io.realm.p realm, E object);
    Observable<RealmEntityCopy> copyFromRealm(RealmEntity entity, RealmEntityCopy copy);
}
