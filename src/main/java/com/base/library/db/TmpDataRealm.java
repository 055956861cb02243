/*
 * Keeps nine numbered int slots and nine numbered String slots per user in one row, keyed by the
 * uid from UserSession. open() gets the Realm and makes sure the current uid has a row, filled
 * with 0 and "" defaults. Getters and setters depend on that row. Reads find the row by the
 * session uid at call time and pick a slot with an if-chain on varNumber. Writes go through
 * beginWriteOfCurrentRow, set one field and commit. If the session uid changes after open()
 * without a new row being created, getters return the defaults and setters throw.
 */
package com.base.library.db;

import com.base.library.db.domain.TmpDataInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.UserSession;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import unnamed.RealmSchema;

// 存储临时数据

public class TmpDataRealm {
    private Realm realm;

    @RealmModule(classes = {TmpDataInfo.class}, library = true)
    public class TmpDataModule {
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
            return 17;
        }
    };

    /**
     * The file name is fixed, so rows for all uids share one file and are told apart only by the
     * uid column.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("app.tmp_data.realm")
            .schemaVersion(1)
            .modules(new TmpDataModule())
            .deleteRealmIfMigrationNeeded()
            .migration(realmMigration)
            .build();

    /**
     * Returns 0 in two cases: when the current uid has no row, and when varNumber is outside 1 to
     * 9. For example, getIntVar(10) returns 0 even if a row exists. When several rows share the
     * uid, only first() is read.
     */
    public int getIntVar(int varNumber) {
        int varValue = 0;
        RealmCollectionList<TmpDataInfo> results = realm.where(TmpDataInfo.class)
                .equalTo("uid",UserSession.getInstance().getUid())
                .findAll();
        if(results.size() != 0){
            TmpDataInfo tmpDataInfo = results.first();
            if (varNumber == 1){
                varValue = tmpDataInfo.getIntVar1();
            }else if(varNumber == 2){
                varValue = tmpDataInfo.getIntVar2();
            }else if(varNumber == 3){
                varValue = tmpDataInfo.getIntVar3();
            }else if(varNumber == 4){
                varValue = tmpDataInfo.getIntVar4();
            }else if(varNumber == 5){
                varValue = tmpDataInfo.getIntVar5();
            }else if(varNumber == 6){
                varValue = tmpDataInfo.getIntVar6();
            }else if(varNumber == 7){
                varValue = tmpDataInfo.getIntVar7();
            }else if(varNumber == 8){
                varValue = tmpDataInfo.getIntVar8();
            }else if(varNumber == 9){
                varValue = tmpDataInfo.getIntVar9();
            }
        }
        return varValue;
    }

    /**
     * Same lookup as getIntVar, with "" as the fallback when there is no row or an unknown slot
     * number.
     */
    public String getStrVar(int varNumber) {
        String varValue = "";
        RealmCollectionList<TmpDataInfo> results = realm.where(TmpDataInfo.class)
                .equalTo("uid",UserSession.getInstance().getUid())
                .findAll();
        if(results.size() != 0){
            TmpDataInfo tmpDataInfo = results.first();
            if (varNumber == 1){
                varValue = tmpDataInfo.getStrVar1();
            }else if(varNumber == 2){
                varValue = tmpDataInfo.getStrVar2();
            }else if(varNumber == 3){
                varValue = tmpDataInfo.getStrVar3();
            }else if(varNumber == 4){
                varValue = tmpDataInfo.getStrVar4();
            }else if(varNumber == 5){
                varValue = tmpDataInfo.getStrVar5();
            }else if(varNumber == 6){
                varValue = tmpDataInfo.getStrVar6();
            }else if(varNumber == 7){
                varValue = tmpDataInfo.getStrVar7();
            }else if(varNumber == 8){
                varValue = tmpDataInfo.getStrVar8();
            }else if(varNumber == 9){
                varValue = tmpDataInfo.getStrVar9();
            }
        }
        return varValue;
    }

    /**
     * Inserts a row only if none exists for this uid, so calling it repeatedly is harmless. Slots
     * are set explicitly to 0 and "", which is the baseline every getter assumes.
     */
    public void initFirstData(final String uid){
        RealmCollectionList<TmpDataInfo> results = realm.where(TmpDataInfo.class)
                .equalTo("uid",uid)
                .findAll();
        if(results.size() == 0){
            final TmpDataInfo tmpDataInfo = new TmpDataInfo();
            tmpDataInfo.setUid(uid);
            tmpDataInfo.setIntVar1(0);
            tmpDataInfo.setIntVar2(0);
            tmpDataInfo.setIntVar3(0);
            tmpDataInfo.setIntVar4(0);
            tmpDataInfo.setIntVar5(0);
            tmpDataInfo.setIntVar6(0);
            tmpDataInfo.setIntVar7(0);
            tmpDataInfo.setIntVar8(0);
            tmpDataInfo.setIntVar9(0);
            tmpDataInfo.setStrVar1("");
            tmpDataInfo.setStrVar2("");
            tmpDataInfo.setStrVar3("");
            tmpDataInfo.setStrVar4("");
            tmpDataInfo.setStrVar5("");
            tmpDataInfo.setStrVar6("");
            tmpDataInfo.setStrVar7("");
            tmpDataInfo.setStrVar8("");
            tmpDataInfo.setStrVar9("");
            // 该用户还没有存储数据时进行第一次数据初始化
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(tmpDataInfo);
                }
            });
        }
    }

    public void close() {
        realm.close();
    }

    /**
     * Removes every user's row. Setters then throw until open() or initFirstData recreates a row.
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

    /**
     * Row creation must follow getInstance, because initFirstData queries through the realm field.
     */
    public void open(){
        realm = Realm.getInstance(realmConfig);
        initFirstData(UserSession.getInstance().getUid());
    }

    /**
     * Begins a write and returns the current uid's row. Without one, first() throws and the write
     * is cancelled, so later writes can still begin.
     */
    private TmpDataInfo beginWriteOfCurrentRow() {
        realm.beginTransaction();
        try {
            return realm.where(TmpDataInfo.class)
                    .equalTo("uid",UserSession.getInstance().getUid())
                    .findAll().first();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * A varNumber outside 1 to 9 changes nothing but still commits the transaction begun by the
     * helper. The transaction stays open only between the helper call and commitTransaction.
     */
    public void setIntVar(int varNumber,int value) {
        TmpDataInfo tmpDataInfo = beginWriteOfCurrentRow();
        if (varNumber == 1){
            tmpDataInfo.setIntVar1(value);
        }else if(varNumber == 2){
            tmpDataInfo.setIntVar2(value);
        }else if(varNumber == 3){
            tmpDataInfo.setIntVar3(value);
        }else if(varNumber == 4){
            tmpDataInfo.setIntVar4(value);
        }else if(varNumber == 5){
            tmpDataInfo.setIntVar5(value);
        }else if(varNumber == 6){
            tmpDataInfo.setIntVar6(value);
        }else if(varNumber == 7){
            tmpDataInfo.setIntVar7(value);
        }else if(varNumber == 8){
            tmpDataInfo.setIntVar8(value);
        }else if(varNumber == 9){
            tmpDataInfo.setIntVar9(value);
        }
        realm.commitTransaction();
    }

    /**
     * Uses the same slot mapping as setIntVar. For example, setStrVar(3, "x") writes strVar3 and
     * commits.
     */
    public void setStrVar(int varNumber,String value) {
        TmpDataInfo tmpDataInfo = beginWriteOfCurrentRow();
        if (varNumber == 1){
            tmpDataInfo.setStrVar1(value);
        }else if(varNumber == 2){
            tmpDataInfo.setStrVar2(value);
        }else if(varNumber == 3){
            tmpDataInfo.setStrVar3(value);
        }else if(varNumber == 4){
            tmpDataInfo.setStrVar4(value);
        }else if(varNumber == 5){
            tmpDataInfo.setStrVar5(value);
        }else if(varNumber == 6){
            tmpDataInfo.setStrVar6(value);
        }else if(varNumber == 7){
            tmpDataInfo.setStrVar7(value);
        }else if(varNumber == 8){
            tmpDataInfo.setStrVar8(value);
        }else if(varNumber == 9){
            tmpDataInfo.setStrVar9(value);
        }
        realm.commitTransaction();
    }
}
