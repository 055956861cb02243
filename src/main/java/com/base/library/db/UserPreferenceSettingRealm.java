/*
 * Stores per-user preference values in one Realm row per uid. open() gets the Realm instance and
 * then seeds a row for the session uid through initFirstData; each setter fetches that row with
 * first(), so it depends on this seeding. Every getter and setter reads UserSession's uid again on
 * each call instead of caching it. A uid change after open() therefore sends later calls to
 * another row, which may not exist yet. Setters write inside manual begin/commit pairs on the same
 * instance, and getters read without a transaction.
 */
package com.base.library.db;

import com.base.library.db.domain.UserPreferenceSetting;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.UserSession;
import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

/**
 * Keeps one settings row per uid, keyed by the uid in UserSession. Getters fall back to 0, 0.0 or
 * "" when no row exists. Setters instead assume the row is already there.
 */
public class UserPreferenceSettingRealm {
    private static final String LOGTAG = LogUtil.buildTag(UserPreferenceSettingRealm.class);
    private Realm realm;
    /**
     * Equality accepts any ProgressCallback and the hash is constant, so two instances of this
     * class build configurations that compare equal for the same file; the callback also logs both
     * schema versions.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.migrate();
            LogUtil.debug("dev", "UserPerferenceSettingRealm version info: oldVersion = " + oldVersion + ", newVersion = " + newVersion);

        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 11;
        }
    };

    /**
     * Schema version 1 holds only UserPreferenceSetting, and deleteRealmIfMigrationNeeded means a
     * schema mismatch can wipe the stored preferences instead of keeping them.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("app.user_preference_setting.realm")
            .schemaVersion(1)
            .addModule(new UserPreferenceSettingModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = {UserPreferenceSetting.class}, library = true)
    public class UserPreferenceSettingModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
        // Seeding here is what lets the setters find a row; the uid is read from UserSession at
        // this moment, so the session must already hold it.
        initFirstData(UserSession.getInstance().getUid());
    }

    public void initFirstData(final String uid) {
        // Inserts only when no row matches, so calling open() again for the same uid keeps the
        // values already stored.
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettingRealmCollectionList = realm.where(UserPreferenceSetting.class).equalTo("uid", uid).findAll();
        if (userPreferenceSettingRealmCollectionList.size() == 0) {
            // The object is built unmanaged and filled outside any transaction, and copyToRealm
            // then stores a managed copy. Fields not set here (office message type, stage, grade,
            // subject, topic type and difficulty) start with whatever a new UserPreferenceSetting
            // holds.
            final UserPreferenceSetting userPreferenceSetting = new UserPreferenceSetting();
            userPreferenceSetting.setUid(uid);
            userPreferenceSetting.setSky_drive_sort_type_id(0);
            userPreferenceSetting.setSky_drive_sort_type_name("");
            userPreferenceSetting.setSky_drive_file_type_ids("");
            userPreferenceSetting.setSky_drive_file_type_name("");
            userPreferenceSetting.setLocType(0);
            userPreferenceSetting.setLocAddress("");
            userPreferenceSetting.setLocLat(0.0);
            userPreferenceSetting.setLocLong(0.0);
            userPreferenceSetting.setLocBuilding(0);
            userPreferenceSetting.setLocBuildingRoom(0);
            userPreferenceSetting.setChildUserId(0);
            userPreferenceSetting.setChildUserName("");
            userPreferenceSetting.setChildUserLogo("");

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(userPreferenceSetting);
                }
            });
        }
    }

    /**
     * deleteAll clears every row in this file for all uids, not only the session one, and setters
     * then have no row until initFirstData runs again.
     */
    public void delAllData() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmHandle) {
                realmHandle.deleteAll();
            }
        });

    }

    public void setSkyDriveSortType(int sky_drive_sort_type, String sky_drive_sort_type_name) {
        // Every setter follows the same shape: begin, fetch the current uid's row with
        // findAll().first(), assign, commit. first() needs a row for that uid, which open() seeds.
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setSky_drive_sort_type_id(sky_drive_sort_type);
        userPreferenceSetting.setSky_drive_sort_type_name(sky_drive_sort_type_name);
        realm.commitTransaction();
    }

    public int getSkyDriveSortYypeId() {
        // Every getter follows this pattern: query by the current uid, return a fixed fallback
        // when the result is empty, otherwise read the first row. For example, with no row this
        // returns 0, and after setSkyDriveSortType(3, "size") it returns 3.
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getSky_drive_sort_type_id();
        }
    }

    public String getSkyDriveSortYypeName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getSky_drive_sort_type_name();
        }
    }

    public void setSkyDriveFileType(String sky_drive_file_type, String sky_drive_file_type_name) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        // The file type arrives as one string and is stored as-is in the ids field, and
        // getSkyDriveFileTypeIds returns it unchanged.
        userPreferenceSetting.setSky_drive_file_type_ids(sky_drive_file_type);
        userPreferenceSetting.setSky_drive_file_type_name(sky_drive_file_type_name);
        realm.commitTransaction();
    }

    public String getSkyDriveFileTypeIds() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getSky_drive_file_type_ids();
        }
    }

    public String getSkyDriveFileTypeName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getSky_drive_file_type_name();
        }
    }

    public void setLocInfo(int loctype, String locAddress, Double lat, Double lng, int locbuilding, int locBuildingroom) {
        // All six location fields are written in one transaction, so getLocMap, getLocType,
        // getLocBuild and getLocAddress read one matching set after the commit.
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setLocType(loctype);
        userPreferenceSetting.setLocAddress(locAddress);
        userPreferenceSetting.setLocLat(lat);
        userPreferenceSetting.setLocLong(lng);
        userPreferenceSetting.setLocBuilding(locbuilding);
        userPreferenceSetting.setLocBuildingRoom(locBuildingroom);
        realm.commitTransaction();

    }

    /**
     * Element 0 is latitude and element 1 is longitude; both are 0.0 when the uid has no row.
     */
    public Double[] getLocMap() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return new Double[]{0.0, 0.0};
        } else {
            UserPreferenceSetting userPreferenceSetting = userPreferenceSettings.first();
            return new Double[]{userPreferenceSetting.getLocLat(), userPreferenceSetting.getLocLong()};
        }

    }

    public int getLocType() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getLocType();
        }

    }

    /**
     * Element 0 is the building and element 1 is the room, giving {0, 0} when the uid has no row.
     */
    public Integer[] getLocBuild() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return new Integer[]{0, 0};
        } else {
            UserPreferenceSetting userPreferenceSetting = userPreferenceSettings.first();
            return new Integer[]{userPreferenceSetting.getLocBuilding(), userPreferenceSetting.getLocBuildingRoom()};
        }

    }

    public String getLocAddress() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getLocAddress();
        }
    }

    public void setChildInfo(int user_child_id, String user_child_name, String user_child_logo) {
        // Id, name and logo of the child user are written together, so getChildUserId and
        // getChildfUserInfo see one consistent record.
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setChildUserId(user_child_id);
        userPreferenceSetting.setChildUserName(user_child_name);
        userPreferenceSetting.setChildUserLogo(user_child_logo);
        realm.commitTransaction();
    }

    /**
     * The return type is a boxed Integer, and the no-row fallback 0 is autoboxed, so that path
     * never yields null.
     */
    public Integer getChildUserId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getChildUserId();
        }

    }

    /**
     * Returns {name, logo} in that order, or {"", ""} with no row; the id is read separately
     * through getChildUserId.
     */
    public String[] getChildfUserInfo() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return new String[]{"", ""};
        } else {
            UserPreferenceSetting userPreferenceSetting = userPreferenceSettings.first();
            return new String[]{userPreferenceSetting.getChildUserName(), userPreferenceSetting.getChildUserLogo()};
        }
    }

    public void setOfficeMsgType(int office_msg_type) {
        // initFirstData does not seed this field, so getOfficeMsgType returns whatever a new row
        // holds until this setter has run for the uid.
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setOffice_msg_type(office_msg_type);
        realm.commitTransaction();

    }

    public int getOfficeMsgType() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getOffice_msg_type();
        }
    }

    /**
     * Stage, grade, subject, topic type and topic difficulty each have separate id and name
     * setters with a transaction each. Setting an id leaves the matching name as it was, so
     * callers keep the pair in step by setting both.
     */
    public void setStageId(int stageId) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setStage_id(stageId);
        realm.commitTransaction();
    }

    public void setStageName(String stageName) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setStage_name(stageName);
        realm.commitTransaction();
    }

    public void setGradeId(int gradeId) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setGrade_id(gradeId);
        realm.commitTransaction();
    }

    public void setGradeName(String setGradeName){
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setGrade_name(setGradeName);
        realm.commitTransaction();
    }

    public void setSubjectId(int subjectId) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setSubject_id(subjectId);
        realm.commitTransaction();
    }

    public void setSubjectName(String subjectName) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setSubject_name(subjectName);
        realm.commitTransaction();
    }

    public void setTopicTypeId(int topicTypeId) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setTopic_type_id(topicTypeId);
        realm.commitTransaction();
    }

    public void setTopicTypeName(String topicTypeName) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setTopic_type_name(topicTypeName);
        realm.commitTransaction();
    }

    public void setTopicDifficultTypeId(int topicDifficultTypeId) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setTopic_difficult_type_id(topicDifficultTypeId);
        realm.commitTransaction();
    }

    public void setTopicDifficultTypeName(String topicDifficultTypeName) {
        realm.beginTransaction();
        UserPreferenceSetting userPreferenceSetting = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll().first();
        userPreferenceSetting.setTopic_difficult_type_name(topicDifficultTypeName);
        realm.commitTransaction();
    }

    /**
     * The getters for these pairs use the same fallback rule: "" for names and 0 for ids when the
     * current uid has no row.
     */
    public String getStageName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getStage_name();
        }
    }

    /**
     * Returns the stored stage id; for example, after setStageId(2) for the session uid this gives
     * 2.
     */
    public int getStageId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getStage_id();
        }
    }

    public int getGradeId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getGrade_id();
        }
    }

    public String getGradeName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getGrade_name();
        }
    }

    public int getSubjectId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getSubject_id();
        }
    }

    public String getSubjectName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getSubject_name();
        }
    }

    public int getTopicTypeId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getTopic_type_id();
        }
    }

    public String getTopicTypeName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getTopic_type_name();
        }
    }

    public int getTopicDifficultTypeId() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return 0;
        } else {
            return userPreferenceSettings.first().getTopic_difficult_type_id();
        }
    }

    public String getTopicDifficultTypeName() {
        RealmCollectionList<UserPreferenceSetting> userPreferenceSettings = realm.where(UserPreferenceSetting.class).equalTo("uid", UserSession.getInstance().getUid()).findAll();
        if (userPreferenceSettings.size() == 0) {
            return "";
        } else {
            return userPreferenceSettings.first().getTopic_difficult_type_name();
        }
    }


    /**
     * Removes the whole file, and Realm rejects this while an instance is still open, so close()
     * comes first. A later open() recreates the file and seeds the session uid's row again.
     */
    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public void close() {
        // Releases this class's instance; getters, setters and getRealm results must not be used
        // afterwards until open() runs again.
        realm.close();
    }

    /**
     * Exposes the shared instance so callers can run their own queries; it is null before open().
     */
    public Realm getRealm() {
        return this.realm;
    }
}
