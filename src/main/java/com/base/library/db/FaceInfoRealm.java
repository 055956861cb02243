/*
 * Stores face records in their own Realm file and looks them up by their "md" string or by status
 * value. open() must be called first to create the Realm instance that every method uses. Reads
 * return detached copies made by copyFromRealm. Updates change the live matching records, each in
 * its own transaction, and stamp mtime with the current time in seconds.
 */
package com.base.library.db;

import com.base.library.db.domain.DbFaceInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class FaceInfoRealm {

    /**
     * Null until open(); every method dereferences it.
     */
    private Realm realm;
    /**
     * Same migration pattern as in DeviceSystemInfoRealm with its own constant hash; it must stay
     * above realmConfig so it is already set when the builder reads it.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity jh, long i, long l) {
            jh.migrate();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 20;
        }
    };
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("face.info.realm")
            .modules(new FaceInfoModule())
            .d()
            .migration(realmMigration)
            .build();

    /**
     * Wraps the single write in a manual transaction.
     */
    public void addData(DbFaceInfo faceInfo) {
        realm.beginTransaction();
        realm.f1(faceInfo);
        realm.commitTransaction();
    }

    /**
     * Deletes every record whose md equals the argument; when nothing matches, nothing is deleted.
     */
    public void delData(String md) {
        realm.beginTransaction();
        realm.where(DbFaceInfo.class)
                .equalTo("md", md)
                .findAll()
                .deleteAllFromRealm();
        realm.commitTransaction();
    }

    public List<DbFaceInfo> getAllData() {
        RealmCollectionList<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .findAll();
        // Copies the results so callers can keep the list after the Realm closes and edit it
        // without a transaction.
        return realm.copyFromRealm(faceInfoBeans);
    }

    /**
     * Returns a copy of the first match, or null when no record has this md.
     */
    public DbFaceInfo getFaceInfoByMd(String md) {
        RealmCollectionList<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .equalTo("md", md)
                .findAll();
        List<DbFaceInfo> faceInfos = realm.copyFromRealm(faceInfoBeans);
        if (faceInfos.size() > 0)
            return faceInfos.get(0);
        else
            return null;
    }

    public List<DbFaceInfo> getFaceInfoByStatus(long status) {
        RealmCollectionList<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .equalTo("status", status)
                .findAll();
        return realm.copyFromRealm(faceInfoBeans);
    }

    /**
     * Each matching record is updated in a separate executeTransaction, so an earlier record keeps
     * its change even if a later transaction fails.
     */
    public void updateInfoByMd(String md, long user_id, String user_info) {
        List<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .equalTo("md", md)
                .findAll();
        if (faceInfoBeans == null || faceInfoBeans.size() == 0)
            return;
        for (DbFaceInfo faceInfo : faceInfoBeans) {
            // Final copies let the anonymous Transaction capture the current loop values.
            final DbFaceInfo finalFaceInfo = faceInfo;
            final long finalUser_id = user_id;
            final String finalUser_info = user_info;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmHandle) {
                    finalFaceInfo.setMtime(nowTimeSeconds(FaceInfoRealm.this));
                    finalFaceInfo.setUser_id(finalUser_id);
                    finalFaceInfo.setUser_info(finalUser_info);
                }
            });
        }
    }

    /**
     * Sets face_path and status on every record with this md and refreshes mtime; the two-argument
     * overload below changes only status.
     */
    public void updateStatusByMd(String md, String face_path, long status) {
        List<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .equalTo("md", md)
                .findAll();
        if (faceInfoBeans == null || faceInfoBeans.size() == 0)
            return;

        for (DbFaceInfo faceInfo : faceInfoBeans) {
            final DbFaceInfo finalFaceInfo = faceInfo;
            final String facePath = face_path;
            final long finalStatus = status;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmHandle) {
                    finalFaceInfo.setMtime(nowTimeSeconds(FaceInfoRealm.this));
                    finalFaceInfo.setFace_path(facePath);
                    finalFaceInfo.setStatus(finalStatus);
                }
            });
        }
    }

    public void updateStatusByMd(String md, long status) {
        List<DbFaceInfo> faceInfoBeans = realm.where(DbFaceInfo.class)
                .equalTo("md", md)
                .findAll();
        if (faceInfoBeans == null || faceInfoBeans.size() == 0)
            return;
        for (DbFaceInfo faceInfo : faceInfoBeans) {
            final DbFaceInfo finalFaceInfo = faceInfo;
            final long finalStatus = status;
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmHandle) {
                    finalFaceInfo.setMtime(nowTimeSeconds(FaceInfoRealm.this));
                    finalFaceInfo.setStatus(finalStatus);
                }
            });
        }
    }

    private long getNowTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Static entry point to getNowTime, used inside the Transaction callbacks; returns whole
     * seconds, e.g. 1234567 ms gives 1234.
     */
    public static long nowTimeSeconds(FaceInfoRealm faceInfoRealm) {
        return faceInfoRealm.getNowTime();
    }

    public void close() {
        this.realm.close();
    }

    public void delAllData() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmHandle) {
                realmHandle.deleteAll();
            }
        });
    }

    /**
     * The instance from open() must be closed first.
     */
    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Unlike DeviceSystemInfoRealm.open(), this opens the file without seeding any data.
     */
    public void open() {
        this.realm = Realm.getInstance(this.realmConfig);
    }

    /**
     * Limits this file's schema to DbFaceInfo.
     */
    @RealmModule(classes = {DbFaceInfo.class}, library = true)
    public class FaceInfoModule {
    }
}
