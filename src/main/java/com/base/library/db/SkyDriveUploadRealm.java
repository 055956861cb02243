/*
 * Stores cloud-drive upload records in their own Realm file, keyed in queries by file path. Once
 * open() sets the realm field, add and delete use manual begin/commit transactions. Reads filter
 * on path or upload_status and return detached copies through copyFromRealm. updateDataByPath
 * edits the first matching row inside executeTransaction.
 */
package com.base.library.db;

import com.base.library.db.domain.SkyDriveUploadInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

public class SkyDriveUploadRealm {
    private Realm realm;

    @RealmModule(classes = {SkyDriveUploadInfo.class}, library = true)
    public class UploadModule {
    }

    /**
     * Only logs the old and new version numbers and makes no schema change.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realmEntity, long oldVersion, long newVersion) {
            RealmSchema schema = realmEntity.getSchema();
            LogUtil.debug("dev", "SkyDriveUploadRealm version info: oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        }


        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 15;
        }
    };

    /**
     * Schema version 0 together with deleteRealmIfMigrationNeeded. A stored schema that does not
     * match can lead to the file being deleted rather than migrated.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("attach.sky_drive_upload.realm")
            .schemaVersion(0)
            .modules(new UploadModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * copyToRealm always inserts, so adding the same path twice leaves two rows. delData and
     * getData then return or remove both.
     */
    public void addData(final SkyDriveUploadInfo info){
        realm.beginTransaction();
        realm.copyToRealm(info);
        realm.commitTransaction();

    }

    /**
     * Removes every row with this path in a single transaction. A path with no rows leaves the
     * data unchanged.
     */
    public void delData(String path){
        realm.beginTransaction();
        RealmCollectionList<SkyDriveUploadInfo> collectionList = realm.where(SkyDriveUploadInfo.class)
                .equalTo("path",path)
                .findAll();
        collectionList.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public List<SkyDriveUploadInfo> getAllData() {
        RealmCollectionList<SkyDriveUploadInfo> collectionList = realm.where(SkyDriveUploadInfo.class)
                .findAll();
        // 记得copy
        return realm.copyFromRealm(collectionList);
    }

    /**
     * Selects rows whose upload_status is 0. getHistoryUploadData selects status 1, so a row with
     * any other status appears in neither list.
     */
    public List<SkyDriveUploadInfo> getCurUploadData(){
        RealmCollectionList<SkyDriveUploadInfo> results = realm.where(SkyDriveUploadInfo.class)
                .equalTo("upload_status", 0)
                .findAll();
        return realm.copyFromRealm(results);
    }

    /**
     * Returns a list because path is not enforced as unique here. The list has zero, one or
     * several entries.
     */
    public List<SkyDriveUploadInfo> getData(String path){
        RealmCollectionList<SkyDriveUploadInfo> results = realm.where(SkyDriveUploadInfo.class)
                .equalTo("path", path)
                .findAll();
        return realm.copyFromRealm(results);
    }

    public List<SkyDriveUploadInfo> getHistoryUploadData(){
        RealmCollectionList<SkyDriveUploadInfo> results = realm.where(SkyDriveUploadInfo.class)
                .equalTo("upload_status", 1)
                .findAll();
        return realm.copyFromRealm(results);
    }

    /**
     * The row is found before the transaction opens. A missing path leaves skyDriveUploadInfo
     * null, and the first setter throws inside executeTransaction. When several rows share the
     * path, only the first one changes.
     */
    public void updateDataByPath(final String path, final int uploadStatus, final int uploadProgress, final String uploadSpeed){
        final SkyDriveUploadInfo skyDriveUploadInfo = realm.where(SkyDriveUploadInfo.class)
                .equalTo("path",path)
                .findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                skyDriveUploadInfo.setUpload_status(uploadStatus);
                skyDriveUploadInfo.setUpload_progress(uploadProgress);
                skyDriveUploadInfo.setUpload_speed(uploadSpeed);
            }
        });
    }

    public void close() {
        realm.close();
    }

    /**
     * Clears all classes in this database file, not only upload rows.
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
}
