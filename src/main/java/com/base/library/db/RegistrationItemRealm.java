/*
 * Stores RegistrationItem sign-in records in their own Realm file. Writes and deletes are
 * synchronous transactions on the thread that called open(). formatToStr reads all records as
 * detached copies. It renders them either as a pipe-separated list of comma-separated fields or
 * through JsonParser.
 */
package com.base.library.db;

import com.base.library.db.domain.RegistrationItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class RegistrationItemRealm {

    private static final String LOGTAG = LogUtil.buildTag(RegistrationItemRealm.class);

    /**
     * Null until open(); every method uses it directly.
     */
    private Realm realm;

    /**
     * Clears all data on migration; any ProgressCallback counts as equal.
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
            return 6;
        }
    };

    /**
     * Version 1 schema with only RegistrationItem; a mismatch deletes the stored records.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder().schemaVersion(1)
            .name("act.registration_item.realm").modules(new RegistrationItemModule()).
                    deleteRealmIfMigrationNeeded().migration(this.realmMigration).build();

    @RealmModule(classes = RegistrationItem.class, library = true)
    public class RegistrationItemModule {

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

    /**
     * 增加签到条目
     */
    public void addData(RegistrationItem item) {
        // copyToRealm inside a synchronous transaction stores a copy, so later changes to the
        // argument are not saved.
        realm.beginTransaction();
        realm.copyToRealm(item);
        realm.commitTransaction();
    }

    public void delAllData() {
        realm.beginTransaction();
        realm.where(RegistrationItem.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public int getAllCount() {
        // Counts by loading the result set and returning its int size.
        return realm.where(RegistrationItem.class).findAll().size();
    }

    public List<RegistrationItem> getAllData() {
        RealmCollectionList<RegistrationItem> results = realm.where(RegistrationItem.class).findAll();
        // Detached copies, usable after close().
        return realm.copyFromRealm(results);
    }

    /**
     * 将列表 转换为字符串
     *
     * @return 当asXJson为true的时候 每条记录以逗号分隔字段、以"|"分隔条目
     * 当asXJson为false的时候 转为 JSON 字符串
     */
    public String formatToStr(Boolean asXJson) {
        // asXJson is a Boolean, so passing null throws NullPointerException when it is unboxed at
        // the if.
        RealmCollectionList<RegistrationItem> results = realm.where(RegistrationItem.class).findAll();
        LogUtil.debug("sam", "result count = " + results.size());

        List<RegistrationItem> list = realm.copyFromRealm(results);
        String ret = "";

        // Fields come in this order: sign_time, address, lat, long, building id, room id. Two
        // records give "t1,a1,la1,lo1,b1,r1|t2,a2,la2,lo2,b2,r2", null fields print as "null", and
        // no records give "".
        if (asXJson) {
            for (RegistrationItem info : list) {
                // The separator is added only before the second and later records, so there is no
                // leading or trailing "|".
                if (ret.length() > 0) {
                    ret += "|";
                }
                ret += String.format("%s,%s,%s,%s,%s,%s",
                        info.getSign_time(),
                        info.getAddress(),
                        info.getLocation_lat(),
                        info.getLocation_long(),
                        info.getBuilding_id(),
                        info.getBuilding_room_id());
            }
        } else {
            LogUtil.debug("sam", list.toString());
            ret = new JsonParser().toJson(list);
        }

        LogUtil.debug("sam", "ret = " + ret);
        return ret;
    }

}
