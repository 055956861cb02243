/*
 * Keeps screen-period records and network-error records in one local Realm database file. A caller
 * must call open() before any other method, because every read and write goes through the Realm
 * held in the realm field, which stays null until then. Writes go through Realm transactions: list
 * inserts and error inserts run asynchronously, while getAllData and deleteAll run synchronously
 * on the calling thread. The configuration is built once per instance, and deleteRealm uses that
 * same configuration to remove the database file.
 */
package com.base.library.db;

import com.base.library.db.domain.NetErrorInfo;
import com.base.library.db.domain.ScreenPeriodsInfo;

import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmEntityCopy;
import unnamed.RealmObjectSchema;
import unnamed.RealmQuery;
import unnamed.RealmSchema;

public class ScreenPeriodsInfoRealm {
    /**
     * Null until open() runs. Reassigned on each open() call and released by close().
     */
    private Realm realm;

    /**
     * Limits this database to the two listed model classes. Other model classes cannot be stored
     * in it.
     */
    @RealmModule(classes = {ScreenPeriodsInfo.class, NetErrorInfo.class}, library = true)
    public class ScreenPeriodsModule {
        private ScreenPeriodsModule() {
        }
    }

    /**
     * Runs when the stored schema version is older than the configured one. It adds a class with a
     * required String field named content.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realmEntity, long oldVersion, long newVersion) {
            RealmSchema schema = realmEntity.getSchema();
            if (newVersion > oldVersion) {

                schema.create("screen.periods.realm")
                        .addField("content", String.class, FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Transformer() {
                            @Override
                            public void transform(RealmEntityCopy obj) {

                            }
                        });
            }
        }


        // Returns true for any ProgressCallback, and hashCode returns a constant, so every
        // instance of this callback compares equal to any other.
        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("screen.periods.realm")
            .schemaVersion(6)
            .modules(new ScreenPeriodsModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * Starts one asynchronous transaction per element instead of one for the whole list.
     * copyToRealmOrUpdate inserts each element or overwrites the stored row with the same primary
     * key. An empty list writes nothing.
     */
    public void addListData(List<ScreenPeriodsInfo> list){
        for (final ScreenPeriodsInfo info : list){
            realm.executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(info));
        }
    }

    /**
     * The returned objects are not passed through copyFromRealm. They stay tied to this Realm
     * instance, so they cannot be used after close().
     */
    public List<ScreenPeriodsInfo> getAllData(){
        final List<ScreenPeriodsInfo> list = new ArrayList<>();
        realm.executeTransaction(realm -> {
            RealmQuery<ScreenPeriodsInfo> query = realm.where(ScreenPeriodsInfo.class);

            RealmCollectionList<ScreenPeriodsInfo> results = query.findAll();
            Iterator<ScreenPeriodsInfo> iter = results.iterator();

            while (iter.hasNext()) {
                ScreenPeriodsInfo screenPeriodsInfo = iter.next();
                list.add(screenPeriodsInfo);
            }
        });

        return list;
    }

    /**
     * The success and error callbacks are empty, so the caller gets no signal when the write
     * finishes or fails.
     */
    public void addNetErrorInfo(final NetErrorInfo errorInfo){
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(errorInfo);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {

            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    public void close() {
        realm.close();
    }

    public void deleteAll() {
        // Clears every class in this database, so it removes the net-error rows as well as the
        // screen-period rows.
        realm.executeTransaction(realm -> realm.deleteAll());
    }

    public void deleteRealm() {
        // Realm refuses to delete a file while any instance on that configuration is still open,
        // so call close() first.
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }

    public void open(){
        realm = Realm.getInstance(realmConfig);

    }
}
