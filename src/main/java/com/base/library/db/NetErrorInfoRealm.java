/*
 * Records NetErrorInfo entries in a schema-version-3 Realm file. Entries are added or removed in
 * background transactions, and read or cleared synchronously on the thread that called open().
 * Deletion is keyed by the time field, so entries sharing a time value are removed together.
 */
package com.base.library.db;

import com.base.library.db.domain.NetErrorInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class NetErrorInfoRealm {
	
	/**
	 * Null until open(); close() must run on the same thread that opened it.
	 */
	private Realm realm;
	
	/**
	 * Clears all data on migration; equals accepts any ProgressCallback, so repeated
	 * configurations compare equal.
	 */
	private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.clearAll();
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    };

    private final RealmConfiguration realmConfig =
        new RealmConfiguration
    .Builder()
            .schemaVersion(3)
            .name("prilemex.net_error.realm")
            .modules(new NetErrorModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = NetErrorInfo.class, library = true)
    public class NetErrorModule {
    }

    public void open() {
            realm = Realm.getInstance(realmConfig);

    }

    public void close() {
        realm.close();
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }

    public List<NetErrorInfo> selectAllData() {
        final List<NetErrorInfo> list = new ArrayList<>();

        // Runs the query inside a synchronous transaction and copies the live results into a plain
        // list. The elements stay managed objects, valid only while this Realm stays open on this
        // thread.
        realm.executeTransaction(bgRealm -> {
            for (NetErrorInfo info : bgRealm.where(NetErrorInfo.class).findAll())
                list.add(info);
        });

        return list;
    }

    public void deleteAll(){
        // deleteAll empties every class in this Realm, which holds only NetErrorInfo.
        realm.executeTransaction(bgRealm -> bgRealm.deleteAll());
    }

    /**
     * Inserts the entry or overwrites the row with the same primary key on a background thread;
     * neither completion nor failure is passed on.
     */
    public void addNetErrorInfo(final NetErrorInfo errorInfo) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealmOrUpdate(errorInfo);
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
    public void deleteErrorInfo(String time) {
        // Every row whose time equals the argument is deleted; if none match, nothing is deleted.
        realm.executeTransactionAsync(transactionRealm -> {
            RealmCollectionList<NetErrorInfo> results = transactionRealm.where(NetErrorInfo.class).equalTo("time", time).findAll();

            results.deleteAllFromRealm();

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
}
