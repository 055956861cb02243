/*
 * Caches QuestionTopic and TopicPart rows in one Realm file. Additions run as background
 * transactions, while reads, the update by id and the deletions run synchronously on the thread
 * that called open(). List and lookup methods return detached copies through copyFromRealm, so
 * their results stay usable after close(). Topic ids arrive as strings in some methods and are
 * parsed to long.
 */
package com.base.library.db;

import com.base.library.db.domain.QuestionTopic;
import com.base.library.db.domain.TopicPart;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class QuestionTopicRealm {

    private static final String LOGTAG = LogUtil.buildTag(QuestionTopicRealm.class);

    /**
     * Null until open(); every method dereferences it.
     */
    private Realm realm;

    /**
     * Clears all data on migration; equals accepts any ProgressCallback, so configurations from
     * separate instances compare equal.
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
            return 5;
        }
    };

    /**
     * Schema version 1 covering both classes of QuestionTopicModule; a mismatch deletes the file.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(1)
            .name("active.questionTopic.realm").modules(new QuestionTopicModule()).
                    deleteRealmIfMigrationNeeded().migration(this.realmMigration).build();

    /**
     * Both classes share one file, which is why deleteAll in deleteAllTopic also removes parts.
     */
    @RealmModule(classes = {QuestionTopic.class, TopicPart.class}, library = true)
    public class QuestionTopicModule {

    }

    /**
     * 打开数据库
     */
    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * 关闭数据库
     */
    public void close() {
        realm.close();
    }

    /**
     * 删除realm相关信息
     */
    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    /**
     * 获取数据库
     */
    public Realm getRealm() {
        return realm;
    }


    public long getTopicNum() {
        return realm.where(QuestionTopic.class).t("topicType", "4").count();
    }

    /*
    * 增加试题部分信息条目
    * */
    public void addPartInfo(final TopicPart partInfo) {
        // Background copyToRealm; the part is read on another thread, and failures are not
        // reported.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealm(partInfo);
            }
        });
    }

    /*
    * 获取试题部分信息条目
    * */
    public List<TopicPart> getPartList() {
        RealmCollectionList<TopicPart> results = realm.where(TopicPart.class).findAll();
        // copyFromRealm returns detached objects, so edits to them do not reach the database.
        return realm.copyFromRealm(results);
    }

    /*
    * 获取试题条目
    * */
    public List<QuestionTopic> getQuestionList() {
        RealmCollectionList<QuestionTopic> results = realm.where(QuestionTopic.class).findAll();
        return realm.copyFromRealm(results);
    }

    /*
     * 获取试题条目 根据 id
     * */
    public QuestionTopic getTopicInfoById(String topicId) {
        // Long.parseLong throws NumberFormatException for a non-numeric id; when nothing matches,
        // null is returned.
        QuestionTopic topic = realm.where(QuestionTopic.class).equalTo("topicId", Long.parseLong(topicId)).findFirst();
        if (topic == null) {
            return null;
        }
        return realm.copyFromRealm(topic);
    }

    /*
     * 根据 id 更新题目信息
     * */
    public boolean updateTopicInfoById(String topicId, QuestionTopic newTopicInfo) {
        // Same parsing as getTopicInfoById; a missing topic returns false without opening a
        // transaction.
        QuestionTopic topic = realm.where(QuestionTopic.class).equalTo("topicId", Long.parseLong(topicId)).findFirst();
        if (topic == null) {
            return false;
        }
        // Manual begin and commit, so an exception between them leaves the transaction open.
        realm.beginTransaction();

        topic.setLimitMax(newTopicInfo.getLimitMax());
        topic.setLimitMin(newTopicInfo.getLimitMin());
        topic.setStatus(newTopicInfo.getStatus());
        topic.setTopicNum(newTopicInfo.getTopicNum());
        topic.setTopicOption(newTopicInfo.getTopicOption());
        topic.setTopicTitle(newTopicInfo.getTopicTitle());
        topic.setTopicType(newTopicInfo.getTopicType());
        topic.setTopicTypeName(newTopicInfo.getTopicTypeName());
        // topicId is copied too, so after the call the row is found under newTopicInfo's id, not
        // the one passed in.
        topic.setTopicId(newTopicInfo.getTopicId());


        realm.commitTransaction();

        return true;
    }

    /*
    * 增加单个试题
    * */
    public void addTopicInfo(final QuestionTopic topicInfo) {
        // Background insert with no completion signal, so reads made right after may not see the
        // topic.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm asyncRealm) {

                asyncRealm.copyToRealm(topicInfo);
            }
        });
    }

    /*
    * 复制整个数组试题
    * */
    public void addTopicListInfo(final List<QuestionTopic> topicList) {

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm asyncRealm) {
                // The whole list is copied in one background transaction, so either every topic is
                // written or none is.
                asyncRealm.copyToRealm(topicList);
            }
        });
    }

    /**
     * 获取最大的 试题的id
     */
    public long getMaxTopicId() {
        RealmCollectionList<QuestionTopic> results = realm.where(QuestionTopic.class).findAll();

        long topicId = 0;
        // All rows are detached before scanning, e.g. ids 3, 7 and 5 give 7; an empty table, or
        // one with only non-positive ids, gives 0.
        for (QuestionTopic topic : realm.copyFromRealm(results)) {
            if (topic.getTopicId() > topicId) {
                topicId = topic.getTopicId();
            }
        }
        return topicId;
    }

    public void deleteAllTopic() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Empties every class in the file, TopicPart included.
                realm.deleteAll();
            }
        });
    }


    public void delTopicById(long id) {
        // All rows with this topicId are handled inside one manual transaction.
        realm.beginTransaction();

        RealmCollectionList<QuestionTopic> results = realm.where(QuestionTopic.class).equalTo("topicId", id).findAll();
        results.removeAllFromRealm();

        realm.commitTransaction();

    }

}
