/*
 * Stores topic records in a Realm file, with a selection flag and a display sequence for each
 * topic. After open() sets the realm field, topics are added either one at a time, skipping
 * existing topicIds, or in bulk with upsert. Single fields are updated by topicId inside
 * executeTransaction. Selected topics are read back as copies, sorted by sequence. Some methods
 * with course or user names query TopicInfo by topicId.
 */
package com.base.library.db;

import com.base.library.db.domain.CourseInfo;
import com.base.library.db.domain.TopicInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

public class TopicRealm {
    private Realm realm;

    @RealmModule(classes = {TopicInfo.class}, library = true)
    public class TopicModule {
    }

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
            return 9;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("prilemex.topic.realm")
            .schemaVersion(1)
            .modules(new TopicModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * The existence check runs outside the transaction. A topicId that is already stored is
     * skipped, and the new data is dropped without any signal.
     */
    public void addTopicInfo(final TopicInfo topicInfo){
        TopicInfo tempInfo = realm.where(TopicInfo.class)
                .equalTo("topicId",topicInfo.getTopicId())
                .findFirst();
        if(null == tempInfo){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(topicInfo);
                }
            });
        }
    }

    /**
     * Treats any non-zero isSelected as selected and a missing topic as not selected. For example,
     * isSelected 2 gives true and an unknown topicId gives false.
     */
    public boolean getIsSelected(String topicId){
        TopicInfo topicInfo = realm.where(TopicInfo.class)
                .equalTo("topicId",topicId)
                .findFirst();
        if(null != topicInfo && (topicInfo.getIsSelected() != 0)){
            return true;
        }
        return false;
    }

    /**
     * Only rows with isSelected exactly 1 are returned, ordered by the sequence field in ascending
     * order. A row stored with isSelected 2 counts as selected in getIsSelected but is left out
     * here.
     */
    public List<TopicInfo> getSortedSelectedTopicList(){
        RealmCollectionList<TopicInfo> topicInfos = realm.where(TopicInfo.class)
                .equalTo("isSelected",1)
                .findAllSorted("sequence");
        return realm.copyFromRealm(topicInfos);
    }

    public List<TopicInfo> getTopicSelected(int selected){
        RealmCollectionList<TopicInfo> selectedInfos = realm.where(TopicInfo.class)
                .equalTo("isSelected",selected)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    public long getTopicSelectedCount(int selected){
        return realm.where(TopicInfo.class).equalTo("isSelected",selected).count();
    }

    /**
     * If topicId is not found, topicInfo is null and the setter throws inside executeTransaction,
     * so the exception reaches the caller. When several rows match, only the first one is updated.
     */
    public void updateTopicInfo(final String topicId, final int isSelected){
        final TopicInfo topicInfo = realm.where(TopicInfo.class)
                .equalTo("topicId",topicId)
                .findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                topicInfo.setIsSelected(isSelected);
            }
        });
    }

    /**
     * Like updateTopicInfo, it throws for an unknown topicId because the lookup result is used
     * without a null check.
     */
    public void updateTopicSequence(final String topicId, final int sequence){
        final TopicInfo topicInfo = realm.where(TopicInfo.class)
                .equalTo("topicId",topicId)
                .findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                topicInfo.setSequence(sequence);
            }
        });
    }

    /**
     * Writes the whole list in one transaction, using copyToRealmOrUpdate. Rows whose primary key
     * already exists are overwritten, which addTopicInfo never does.
     */
    public void addListTopic(final List<TopicInfo> topicInfos){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(topicInfos);
            }
        });
    }

    public void close() {
        realm.close();
    }

    /**
     * Deletes every row with this topicId, including duplicates.
     */
    public void delTopicInfoById(final String topicId){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmCollectionList<TopicInfo> results = realm.where(TopicInfo.class)
                        .equalTo("topicId",topicId)
                        .findAll();
                results.deleteAllFromRealm();
            }
        });
    }

    public void deleteAllTopicInfo() {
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

    /**
     * Despite the parameter name, the value is matched against topicId. Returns a live object or
     * null.
     */
    public TopicInfo getCourseInfo(String uid){
        return realm.where(TopicInfo.class)
                .equalTo("topicId",uid)
                .findFirst();
    }

    public long getUserCount(){
        return realm.where(TopicInfo.class).count();
    }

    /**
     * Returns the query result without copyFromRealm, so the items stay bound to this Realm
     * instance and are unusable after close().
     */
    public List<TopicInfo> getUserList(){
        return realm.where(TopicInfo.class).findAll();
    }

    public void open(){
        realm = Realm.getInstance(realmConfig);
    }
}
