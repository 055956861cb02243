/*
 * Stores task-topic records in a Realm file and reads them by taskId and selection flag. open()
 * must run first so the realm field is set. addTaskTopicInfo inserts a record only when its taskId
 * is not already stored. Two methods query AttachmentInfo instead of TaskTopicInfo, although only
 * TaskTopicInfo is listed in this file's module.
 */
package com.base.library.db;

import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.TaskTopicInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

public class TaskTopicRealm {
    private Realm realm;

    @RealmModule(classes = {TaskTopicInfo.class}, library = true)
    public class TaskTopicInfoModule {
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
            return 8;
        }
    };

    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("prilemex.taskTopic.realm")
            .schemaVersion(1)
            .modules(new TaskTopicInfoModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * Checks for a matching taskId before opening the transaction. An existing taskId leaves the
     * stored row unchanged and the new data is dropped without any signal.
     */
    public void addTaskTopicInfo(final TaskTopicInfo taskTopicInfo){
        TaskTopicInfo tempInfo = realm.where(TaskTopicInfo.class)
                .equalTo("taskId",taskTopicInfo.getTaskId())
                .findFirst();
        if(null == tempInfo){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(taskTopicInfo);
                }
            });
        }
    }

    /**
     * Returns without writing when no row matches, so an unknown taskId is a no-op. Otherwise only
     * the first match's isSelected is set.
     */
    public void updateAttachmentInfo(final String taskId, final int isSelected){
        final AttachmentInfo attachmentInfo = realm.where(AttachmentInfo.class)
                .equalTo("taskId",taskId)
                .findFirst();
        if(null == attachmentInfo){
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                attachmentInfo.setIsSelected(isSelected);
            }
        });
    }

    /**
     * Returns the query result directly, with no copyFromRealm, so the items stay bound to this
     * Realm instance.
     */
    public List<TaskTopicInfo> getAttachmentList(){
        return realm.where(TaskTopicInfo.class).findAll();
    }

    /**
     * Copies the matching rows with copyFromRealm, so the returned list can outlive close().
     */
    public List<TaskTopicInfo> getAttachmentSelected(int selected){
        RealmCollectionList<TaskTopicInfo> selectedInfos = realm.where(TaskTopicInfo.class)
                .equalTo("isSelected",selected)
                .findAll();
        return realm.copyFromRealm(selectedInfos);
    }

    /**
     * Counts with count() on AttachmentInfo rows, without loading them.
     */
    public long getAttachmentSelectedCount(int selected){
        return realm.where(AttachmentInfo.class).equalTo("isSelected",selected).count();
    }

    public void close() {
        realm.close();
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public long getAttachmentCount(){
        return realm.where(TaskTopicInfo.class).count();
    }

    /**
     * Returns a live managed object, or null when the taskId is absent.
     */
    public TaskTopicInfo getTaskTopicInfo(String taskId){
        return realm.where(TaskTopicInfo.class)
                .equalTo("taskId",taskId)
                .findFirst();
    }

    public void open(){
        realm = Realm.getInstance(realmConfig);
    }


}
