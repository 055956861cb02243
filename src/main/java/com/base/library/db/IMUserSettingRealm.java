/*
 * Keeps per-account notification-mute settings for conversations in a dedicated Realm file. Each
 * row is identified by a type code, a target id and the uid of the current UserSession. open()
 * must run before any other call, and close() ends use of the instance on the same thread. Reads
 * return -1 or -2 for missing or duplicated rows. updateImUserSettingInfo turns either case back
 * into a single row for the current account through delDataByTypeAndId and addData.
 */
package com.base.library.db;

import com.base.library.db.domain.IMUserSettingInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.UserSession;
import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class IMUserSettingRealm {

    /**
     * Values written to the type field; they are strings, so queries match them as exact strings.
     */
    public static final String TYPE_USER = "0";
    public static final String TYPE_GROUP = "1";
    public static final String TYPE_OTHER = "2";

    public static final int NOTIFY_FLAG_DEFAULT = 0;         //消息免打扰（默认:0，关闭：1）
    public static final int NOTIFY_FLAG_DISABLE_NOTIFY = 1;

    private static final String LOGTAG = LogUtil.buildTag(IMUserSettingRealm.class);

    /**
     * Null until open() runs; every data method dereferences it directly.
     */
    private Realm realm;

    /**
     * The migration hook wipes the stored data through clearAll. equals accepts any
     * ProgressCallback, so configurations built by separate instances of this class compare equal,
     * which Realm expects when the same file is opened again with another configuration object.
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
            return 14;
        }
    };

    /**
     * Schema version 1 of a named file holding only IMUserSettingInfo;
     * deleteRealmIfMigrationNeeded lets a schema mismatch drop the stored settings instead of
     * migrating them.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("im.user_setting.realm")
            .modules(new IMUserSettingModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * Restricts this file's schema to IMUserSettingInfo; library = true marks it as a module
     * declared in library code, where Realm has no default module.
     */
    @RealmModule(classes = IMUserSettingInfo.class, library = true)
    public class IMUserSettingModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    public void close() {
        realm.close();
    }

    /**
     * Realm.deleteRealm removes the file and throws IllegalStateException while any instance for
     * this configuration is still open, so close() must run first.
     */
    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Writes synchronously on the calling thread. uid is not filled in here, so a row whose uid
     * differs from the current session's uid is invisible to the queries below.
     */
    public void addData(IMUserSettingInfo info) {

        LogUtil.debug("sam", "info = " + info.toString());
        realm.beginTransaction();
        realm.copyToRealm(info);
        realm.commitTransaction();
    }

    public void delDataByTypeAndId(String type, String id) {
        LogUtil.debug("sam", "delDataByTypeAndId type = " + type + ", id = " + id);
        realm.beginTransaction();
        // The uid filter leaves rows of other accounts with the same type and id untouched.
        realm.where(IMUserSettingInfo.class).equalTo("type", type).equalTo("id", id).equalTo("uid", UserSession.getInstance().getUid()).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public int getImUserNotifyFlagByTypeAndId(String type, String id) {
        LogUtil.debug("sam", "getImUserNotifyFlagByTypeAndId type = " + type + ", id = " + id);
        RealmCollectionList<IMUserSettingInfo> results = realm.where(IMUserSettingInfo.class).equalTo("type", type).equalTo("id", id)
                .equalTo("uid", UserSession.getInstance().getUid()).findAll();

        // Callers must tell these sentinels apart from real flags: with one stored row of flag 1
        // the result is 1, with no row it is -1, and with two rows it is -2.
        if (null == results || results.size() == 0) {
            return -1;
        } else if (results.size() > 1) {
            return -2;
        } else {
            return results.get(0).getNotifyFlag();
        }
    }

    /**
     * Upsert for the current account: with no row a new one is inserted, with several rows all are
     * deleted and replaced by one, and a single row is changed in place.
     */
    public void updateImUserSettingInfo(String type, String id, final int notifyFlag) {
        LogUtil.debug("sam", "updateImUserSettingInfo type = " + type + ", id = " + id + ", notifyFlag = " + notifyFlag);

        RealmCollectionList<IMUserSettingInfo> results = realm.where(IMUserSettingInfo.class).equalTo("type", type).equalTo("id", id)
                .equalTo("uid", UserSession.getInstance().getUid()).findAll();

        if (null == results || results.size() == 0) {
            IMUserSettingInfo info = new IMUserSettingInfo();
            info.setId(id);
            info.setType(type);
            info.setUid(UserSession.getInstance().getUid());
            info.setNotifyFlag(notifyFlag);
            addData(info);
        } else if (results.size() > 1) {
            delDataByTypeAndId(type,id);            //删除 再new add
            IMUserSettingInfo info = new IMUserSettingInfo();
            info.setId(id);
            info.setType(type);
            info.setUid(UserSession.getInstance().getUid());
            info.setNotifyFlag(notifyFlag);
            addData(info);
        } else {
            final IMUserSettingInfo settingInfo = results.get(0);
            // settingInfo is a managed object of this Realm, so its setter only works inside a
            // write transaction; executeTransaction runs it synchronously before returning.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    settingInfo.setNotifyFlag(notifyFlag);
                }
            });

        }
    }

}
