/*
 * Keeps UserInfo records in one Realm file, and every query and transaction goes through the realm
 * field. That field stays null until open() runs, so open() must come before every other method
 * except deleteRealm. Writes use synchronous executeTransaction blocks, and reads query the same
 * instance directly. getUserSelected returns detached copies made with copyFromRealm. getUserList
 * and getUser return objects still bound to the open realm, which callers can use only until
 * close().
 */
package com.base.library.db;

import com.base.library.db.domain.UserInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class User {
    private Realm realm;
    /**
     * Every ProgressCallback compares equal to this one and the hash is fixed, so configurations
     * built by separate User instances stay equal when Realm matches them against a file that is
     * already open.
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
            return 10;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("prilemex.user.realm")
            .addModule(new UserModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = {UserInfo.class}, library = true)
    public class UserModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    public void addUser(final UserInfo userInfo) {
        // The lookup runs outside the transaction, and a uid that is already stored makes the
        // method do nothing, so adding the same uid twice leaves one row.
        UserInfo myUserInfo = realm.where(UserInfo.class).equalTo("uid", userInfo.getUid()).findFirst();
        if(myUserInfo==null){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(userInfo);
                }
            });
        }
    }

    public void addListUser(final List<UserInfo> userInfos) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Unlike addUser, this makes no uid check, and every element of the list is copied
                // in a single transaction.
                realm.copyToRealm(userInfos);
            }
        });

    }

    public void addAnimals(final int count) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Creates count objects with default field values; a count of zero or less creates
                // none.
                for(int i=0;i<count;i++) {
                    UserInfo ani = realm.createObject(UserInfo.class);

                }
            }
        });
    }


    public List<UserInfo> getUserList() {
        List<UserInfo> users = realm.where(UserInfo.class).findAll();
        return users;
    }
    public UserInfo getUser(int uid) {
        UserInfo user = realm.where(UserInfo.class).equalTo("uid", uid).findFirst();
        return user;
    }
    public List<UserInfo> getUserSelected(int selected) {
        RealmCollectionList<UserInfo> users = realm.where(UserInfo.class).equalTo("selected", selected).findAll();
        return realm.copyFromRealm(users);
    }

    public void updateUserInfo(final int uid,final int selected){
        // The uid must already exist, because findFirst returns null otherwise and the setter call
        // inside the transaction then throws.
        final UserInfo userInfo = realm.where(UserInfo.class).equalTo("uid", uid).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userInfo.setSelected(selected);
            }
        });
    }
    public void deleteRealm() {
        // Realm refuses to delete a file that still has open instances, so close() should run
        // first.
        Realm.deleteRealm(realmConfig);
    }
    public long getUserCount() {
        return realm.where(UserInfo.class).count();
    }

    public void close() {
        realm.close();
    }
}
