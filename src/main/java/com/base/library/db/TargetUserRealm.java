/*
 * Keeps a list of target users in a separate Realm file and turns it into a compact string. Once
 * open() sets the Realm field, users are added and removed by uid in manual transactions. Reads
 * copy rows out of Realm before returning them or building the string from them.
 */
package com.base.library.db;

import com.base.library.db.domain.TargetUser;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

public class TargetUserRealm {
    private static final String LOGTAG = LogUtil.buildTag(TargetUserRealm.class);
    private Realm realm;

    /**
     * Restricts this Realm file to the TargetUser model.
     */
    @RealmModule(classes = {TargetUser.class}, library = true)
    public class TargetUserModule {
    }

    /**
     * Reads the schema but makes no changes, so version changes rely on the configuration's
     * delete-on-mismatch setting.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realmEntity, long oldVersion, long newVersion) {
            RealmSchema schema = realmEntity.getSchema();

        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 7;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("attach.target_user.realm")
            .schemaVersion(1)
            .modules(new TargetUserModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * copyToRealm always inserts a new row, so calling it twice with the same uid stores two
     * entries.
     */
    public void addTargetUser(final TargetUser targetUser){
        realm.beginTransaction();
        realm.copyToRealm(targetUser);
        realm.commitTransaction();

    }

    /**
     * Deletes all rows with the uid, so duplicates from repeated adds are removed together.
     */
    public void delTargeUserByUid(final int uid){
        realm.beginTransaction();
        RealmCollectionList<TargetUser> collectionList = realm.where(TargetUser.class)
                .equalTo("uid", uid)
                .findAll();
        collectionList.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public List<TargetUser> getAllTargetUser() {
        RealmCollectionList<TargetUser> collectionList = realm.where(TargetUser.class)
                .findAll();
        // 记得copy
        return realm.copyFromRealm(collectionList);
    }

    /**
     * Loads the full result set only to read its size.
     */
    public int getAllTargetUserCount(){
        return realm.where(TargetUser.class).findAll().size();
    }

    /**
     * Joins uid, target_org_id and target_org_type with commas, and separates users with "|". For
     * example, users (5,12,2) and (7,3,1) give "5,12,2|7,3,1". With no users the result is an
     * empty string. The separator is added before every user except the first, because the string
     * is still empty when the first user is appended.
     */
    public String getAllTargetUserFormatStr(){
        RealmCollectionList<TargetUser> collectionList = realm.where(TargetUser.class)
                .findAll();
        // 记得copy
        List<TargetUser> userList = realm.copyFromRealm(collectionList);
        String targetUserList = "";
        for (TargetUser targetUser : userList){
            if(targetUserList.length() > 0){
                targetUserList = targetUserList + "|";
            }
            targetUserList = targetUserList + targetUser.getUid() + "," + targetUser.getTarget_org_id() + "," + targetUser.getTarget_org_type();
        }
        return targetUserList;
    }

    public void close() {
        realm.close();
    }

    /**
     * Clears every class in this database file.
     */
    public void delAllTargetUser() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }


    public void open(){
        realm = Realm.getInstance(realmConfig);
    }

}
