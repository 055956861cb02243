/*
 * Stores MessageHelperInfo entries keyed by user_name in their own Realm file. Writes go through
 * executeTransactionAsync on a background Realm, while lookups run synchronously on the instance
 * opened by open(). open() must therefore precede both, and the opening thread needs a Looper for
 * the async calls. Results of async writes are not passed back, because the success and error
 * callbacks are empty.
 */
package com.base.library.db;

import com.base.library.db.domain.MessageHelperInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.ProgressCallback;
import unnamed.RealmEntity;

/**
 * 重要消息助手
 */
public class MessageHelperRealm{

    private Realm realm;

    /**
     * Any ProgressCallback counts as equal, so configurations from different instances compare
     * equal; on migration all data is cleared.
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

    /**
     * Version 1 schema limited to MessageHelperInfo; a schema mismatch deletes the file rather
     * than migrating it.
     */
    private final RealmConfiguration realmConfig =
            new RealmConfiguration.Builder().schemaVersion(1).name("prilemex.message_helper.realm").
                    modules(new MessageHelperModule()).deleteRealmIfMigrationNeeded().migration(realmMigration).build();

    @RealmModule(classes = MessageHelperInfo.class, library = true)
    public class MessageHelperModule {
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

    /**
     * copyToRealmOrUpdate inserts the entry or overwrites the row with the same primary key.
     * messageInfo is read on the background thread, so the caller should not change it until the
     * write finishes.
     */
    public void addMessageType(final MessageHelperInfo messageInfo) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealmOrUpdate(messageInfo);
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

    /**
     * 通过用户ID查询条目
     *
     * @param user_name 用户ID
     */
    public MessageHelperInfo selectByUserName(String user_name) {
        // Returns a live object bound to this thread's Realm, or null when no entry has that
        // user_name; with several matches the first is returned.
        return realm.where(MessageHelperInfo.class).equalTo("user_name", user_name).findFirst();
    }

    /**
     * 更新最后一条消息
     *
     * @param user_name      c_id
     * @param newMessageInfo 新的最后一条消息
     */
    public void updateMessageType(final String user_name, final MessageHelperInfo newMessageInfo) {
        // A row with user_name must already exist. Only content and last_update_time are copied
        // from newMessageInfo; every other field keeps its stored value.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                MessageHelperInfo messageInfo = bgRealm.where(MessageHelperInfo.class).equalTo("user_name", user_name).findFirst();
                messageInfo.setContent(newMessageInfo.getContent());
                messageInfo.setLast_update_time(newMessageInfo.getLast_update_time());
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {

            }
        });
    }

}
