/*
 * Keeps VoteBasic records in their own Realm file, and open() must run first. Adding and bulk
 * deleting run as asynchronous transactions, while deleting by id and reading all records are
 * synchronous. Asynchronous writes return before they land, so getAllVoteBasic called right after
 * addVoteBasic or delAllVoteBasic may not reflect them yet.
 */
package com.base.library.db;

import com.base.library.db.domain.VoteBasic;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class VoteBasicRealm {
    private static final String LOGTAG = LogUtil.buildTag(VoteBasicRealm.class);
    private Realm realm;
    /**
     * Equality by type alone and a constant hash keep configurations built by different instances
     * of this class equal.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.migrate();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 12;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("act.vote_basic.realm")
            .addModule(new VoteBasicModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = {VoteBasic.class}, library = true)
    public class VoteBasicModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    public void addVoteBasic(final VoteBasic voteBasic) {
        // executeTransactionAsync runs the copy on a background thread and needs a Looper on the
        // calling thread; the method returns before the object is stored.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(voteBasic);
            }
        });
    }

    public List<VoteBasic> getAllVoteBasic() {
        RealmCollectionList<VoteBasic> votes = realm.where(VoteBasic.class).findAll();
        // copyFromRealm returns detached copies, so the list stays readable after close().
        return realm.copyFromRealm(votes);
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    /**
     * 刪除全部資料
     */
    public void delAllVoteBasic() {
        // Also asynchronous, so a read issued right after this may still see the old records.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    /**
     * 刪除本 id 資料
     *
     * @param id 此 id 所擁有的資料
     */
    public void delVoteBasicById(int id) {
        realm.beginTransaction();
        // The query runs inside the open transaction, and when nothing matches, nothing is deleted
        // and the commit still runs.
        RealmCollectionList<VoteBasic> voteBasis = realm.where(VoteBasic.class).equalTo("id", id).findAll();
        //删除所有查询到的对象
        voteBasis.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void close() {
        realm.close();
    }

    public Realm getRealm() {
        return this.realm;
    }

}
