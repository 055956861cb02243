/*
 * Holds vote options being edited, one row per option, in a Realm file whose schema comes from
 * AllModules. Rows are addressed either by list position or by resource_path. They are read back
 * as a list or a count, or serialized into a pipe-separated string or JSON for submission. open()
 * must run before every method except deleteRealm, because the realm field is null until then.
 */
package com.base.library.db;

import com.base.library.bean.VoteOptionSubmitBean;
import com.base.library.db.domain.VoteOption;
import com.base.library.db.modules.AllModules;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class VoteOptionRealm {
    private static final String LOGTAG = LogUtil.buildTag(VoteOptionRealm.class);
    private Realm realm;
    /**
     * Equality by type and a constant hash keep configurations from separate instances of this
     * class equal.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.migrate();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 13;
        }
    };

    /**
     * The schema is taken from AllModules, so deleteAll in delAllVoteOption clears every class
     * AllModules registers in this file.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .schemaVersion(1)
            .name("active.voteOption.realm")
            .addModule(new AllModules())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    @RealmModule(classes = {VoteOption.class}, library = true)
    public static class VoteOptionModule {
    }

    public void open() {
        realm = Realm.getInstance(realmConfig);
    }

    /**
     * 新增一列
     */
    public void addVoteOption(final VoteOption voteOption) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(voteOption);
            }
        });
    }

    /**
     * 依 list 的 index 刪除一列
     * @param index 要刪除的列的 index
     */
    public void delVoteOptionByIndex(int index) {
        realm.beginTransaction();
        // The index is a position in this unsorted findAll result, and it lines up with
        // getAllVoteOption only while no write happens between the two reads.
        RealmCollectionList<VoteOption> voteOptions = realm.where(VoteOption.class).findAll();
        voteOptions.deleteFromRealm(index);
        realm.commitTransaction();
    }

    /**
     * 更新 voteOption 的 resource_md 部份，並標記為已上傳
     * @param resourcePath 用 resource_path 當 key
     * @param resourceMd 待給定的值
     */
    public void updateMdByPath(String resourcePath, String resourceMd){
        realm.beginTransaction();
        VoteOption voteOption = realm.where(VoteOption.class).equalTo("resource_path", resourcePath).findFirst();
        // With an unknown path the data stays as it was, but the transaction is still committed.
        if (voteOption != null) {
            voteOption.setResource_md(resourceMd);
            voteOption.setUploaded(1);
        }
        realm.commitTransaction();
    }

    /**
     * 取得目前最大的 index + 1 (因為第一列的 index 從 0 起算)
     * @return index
     */
    public int getAllCount(){
        RealmCollectionList<VoteOption> results = realm.where(VoteOption.class).findAll();
        return results.size();
    }

    /**
     * 取回符合 list 格式的 voteOption array
     * @return 表中所有列
     */
    public List<VoteOption> getAllVoteOption(){
        RealmCollectionList<VoteOption> voteOptions = realm.where(VoteOption.class).findAll();
        return realm.copyFromRealm(voteOptions);
    }

    public String getAllVoteOptionFormatStr(Boolean beSubmit){
        RealmCollectionList<VoteOption> voteOptions = realm.where(VoteOption.class).findAll();
        String output = "";
        // Options are joined by "|" and fields by ","; null content or resource_md becomes a
        // single space so the field count stays fixed. Options with id > 0 carry four fields. New
        // ones carry three when beSubmit is true, and three plus an empty fourth otherwise. For
        // example, {"Yes",1,"m1",id 5} and {null,2,null,id 0} give "Yes,1,m1,5| ,2, " when true
        // and "Yes,1,m1,5| ,2, ," when false.
        for (VoteOption voteOption : realm.copyFromRealm(voteOptions)) {
            if (output.length() > 0) {
                output += "|";
            }
            String content = voteOption.getContent();
            if(content==null){
                content = " ";
            }
            int resource_type = voteOption.getResource_type();
            String resource_md = voteOption.getResource_md();
            if(resource_md==null){
                resource_md = " ";
            }
            if (voteOption.getId() > 0) {
                output += String.format("%s,%s,%s,%s", content, resource_type, resource_md, voteOption.getId());
            }else{
                // beSubmit is unboxed here, so it must be non-null whenever an option has id <= 0.
                if(!beSubmit) {
                    output += String.format("%s,%s,%s,%s", content, resource_type, resource_md, "");
                }else{
                    output += String.format("%s,%s,%s", content, resource_type, resource_md);
                }

            }
        }

        return output;
    }

    public String getAllVoteOptionFormatJson(Boolean beSubmit){
        List<VoteOptionSubmitBean> voteOptionSubmitBeen = new ArrayList<>();
        RealmCollectionList<VoteOption> voteOptions = realm.where(VoteOption.class).findAll();
        for (VoteOption voteOption : realm.copyFromRealm(voteOptions)) {
            VoteOptionSubmitBean record = new VoteOptionSubmitBean();
            // Unlike the string format, null content and resource_md pass through unchanged, and
            // id is set only for saved options (id > 0), so new options keep the bean's default.
            record.content = voteOption.getContent();
            record.resource_type = voteOption.getResource_type()+"";
            record.resource_md = voteOption.getResource_md();
            if (voteOption.getId() > 0) {
                record.id = voteOption.getId()+"";
            }
            voteOptionSubmitBeen.add(record);
        }
        return new JsonParser().toJson(voteOptionSubmitBeen);
    }

    /**
     * 删除全部資料
     */
    public void delAllVoteOption() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs synchronously, so getAllCount returns 0 once this method returns.
                realm.deleteAll();
            }
        });
    }

    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    public void close() {
        realm.close();
    }

    public Realm getRealm() {
        return this.realm;
    }

}
