/*
 * Stores cloud-drive download records in their own Realm file and tracks each download's status,
 * progress and speed. After open() sets up the Realm, add and delete run in manual begin/commit
 * transactions. Reads are filtered by download_task_flag and download_status and return detached
 * copies. updateDataById changes a live object inside executeTransaction.
 */
package com.base.library.db;

import com.base.library.db.domain.SkyDriveInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

public class SkyDriveInfoRealm {
    private Realm realm;

    @RealmModule(classes = {SkyDriveInfo.class}, library = true)
    public class SkyDriveModule {
    }

    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realmEntity, long oldVersion, long newVersion) {
            RealmSchema schema = realmEntity.getSchema();
            LogUtil.debug("dev", "SkyDriveInfoRealm version info: oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        }


        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 14;
        }
    };

    /**
     * schemaVersion 1 with deleteRealmIfMigrationNeeded. When the stored schema does not match,
     * the file can be wiped, so stored download records are not guaranteed to survive a model
     * change.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("attach.sky_drive_info.realm")
            .schemaVersion(1)
            .modules(new SkyDriveModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * Uses copyToRealm, not copyToRealmOrUpdate, so the row is always inserted as new and never
     * updates an existing one.
     */
    public void addData(final SkyDriveInfo attachmentInfo){
        realm.beginTransaction();
        realm.copyToRealm(attachmentInfo);
        realm.commitTransaction();

    }

    /**
     * Deletes every row whose id matches, so duplicates are all removed. An unknown id deletes
     * nothing but still commits an empty transaction.
     */
    public void delData(int id){
        realm.beginTransaction();
        RealmCollectionList<SkyDriveInfo> collectionList = realm.where(SkyDriveInfo.class)
                .equalTo("id",id)
                .findAll();
        collectionList.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * The comment asks for a copy: copyFromRealm detaches the rows, so the returned list stays
     * usable after close() and on other threads.
     */
    public List<SkyDriveInfo> getAllData() {
        RealmCollectionList<SkyDriveInfo> collectionList = realm.where(SkyDriveInfo.class)
                .findAll();
        // 记得copy
        return realm.copyFromRealm(collectionList);
    }

    /**
     * Returns every row with download_task_flag 1, whatever its status. The three methods below
     * narrow this set by download_status 2, 1 and 3.
     */
    public List<SkyDriveInfo> getAllDownloadData(){
        RealmCollectionList<SkyDriveInfo> selectedInfos = realm.where(SkyDriveInfo.class)
                .equalTo("download_task_flag",1)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    public List<SkyDriveInfo> getCurDownloadData(){
        RealmCollectionList<SkyDriveInfo> selectedInfos = realm.where(SkyDriveInfo.class)
                .equalTo("download_task_flag",1)
                .equalTo("download_status",2)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    public List<SkyDriveInfo> getHistoryDownloadData(){
        RealmCollectionList<SkyDriveInfo> selectedInfos = realm.where(SkyDriveInfo.class)
                .equalTo("download_task_flag",1)
                .equalTo("download_status",1)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    public List<SkyDriveInfo> getHistoryDownloadFailData(){
        RealmCollectionList<SkyDriveInfo> selectedInfos = realm.where(SkyDriveInfo.class)
                .equalTo("download_task_flag",1)
                .equalTo("download_status",3)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    /**
     * The lookup runs outside the transaction and only the setters run inside it. If no row has
     * this id, findFirst gives null, the first setter throws inside executeTransaction, and the
     * exception reaches the caller. Only the first matching row is updated.
     */
    public void updateDataById(int id,final int downloadStatus,final int downloadProgress,final String downloadSpeed){
        final SkyDriveInfo skyDriveInfo = realm.where(SkyDriveInfo.class)
                .equalTo("id",id)
                .findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                skyDriveInfo.setDownload_status(downloadStatus);
                skyDriveInfo.setDownload_progress(downloadProgress);
                skyDriveInfo.setDownload_speed(downloadSpeed);
            }
        });
    }

    public void close() {
        realm.close();
    }

    /**
     * Clears every class in this database file.
     */
    public void delAllData() {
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

    /**
     * Has an empty body, so calling it stores nothing.
     */
    public void initSkyDriveData(List<SkyDriveInfo> list){
    }
}
