/*
 * Realm store for DepartmentInfo records, kept in their own Realm file and keyed by an integer id.
 * uploadDepartmentInfo merges new field values into the stored record, or into a fresh one, and
 * writes it through Y0 with success and error callbacks that only log. getDepartmentInfoList
 * returns every record after passing each one through E0. open must be called before the other
 * instance methods except deleteRealm.
 */
package com.base.library.db;

import android.text.TextUtils;

import com.base.library.db.domain.DepartmentInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.ArrayList;

import unnamed.LogUtil;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class DepartmentInfoRealm {
    private static final String LOGTAG = LogUtil.buildTag(DepartmentInfoRealm.class);
    private Realm realm;

    private ProgressCallback realmMigration = new ProgressCallback() {

        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            LogUtil.debug(LOGTAG, "DepartmentInfoRealm version info: oldVersion = " + oldVersion + ", newVersion = " + newVersion);
            realm.Z();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProgressCallback) {
                return true;
            }
            return false;
        }

        // The hash 1 stays consistent with an equals that accepts any ProgressCallback.
        @Override
        public int hashCode() {
            return 1;
        }

    };

    private final RealmConfiguration realmConfig = (new RealmConfiguration.Builder()).i(1L)
            .h("user.department.realm").g(new DepartmentInfoModule()).d()
            .f(realmMigration).b();

    /**
     * Limits this configuration's schema to DepartmentInfo.
     */
    @RealmModule(library = true, classes = {DepartmentInfo.class})
    public class DepartmentInfoModule {
    }

    public void open() {
        realm = Realm.a1(realmConfig);
    }

    public void close() {
        realm.close();
    }

    public Realm getRealm() {
        return realm;
    }

    public static String getLogTag() {
        return LOGTAG;
    }

    public void clearAllDepartmentInfo() {
        realm.V0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                realm.B();
            }
        });
    }

    /**
     * Merges rather than replaces. type is always set, while each string argument that is null or
     * empty leaves the existing value, or the new object's default, untouched. For example,
     * calling this for id 5 with name "" keeps the stored name.
     */
    public void uploadDepartmentInfo(int id, int type, String typeName, String name, String logUrl, String telephone, String title) {
        DepartmentInfo obj = realm.l1(DepartmentInfo.class).e("id", id).p();
        DepartmentInfo dd;
        if (obj != null) {
            // The setters below run outside a transaction, on the E0 result rather than on obj
            // itself.
            dd = realm.E0(obj);
        } else {
            dd = new DepartmentInfo();
            dd.setId(id);
        }
        dd.setType(type);
        if (!TextUtils.isEmpty(typeName)) {
            dd.setTypeName(typeName);
        }
        if (!TextUtils.isEmpty(name)) {
            dd.setName(name);
        }
        if (!TextUtils.isEmpty(logUrl)) {
            dd.setLogo(logUrl);
        }
        if (!TextUtils.isEmpty(telephone)) {
            dd.setTelephone(telephone);
        }
        if (!TextUtils.isEmpty(title)) {
            dd.setTitle(title);
        }
        // Copied into a final local so the anonymous transaction can reference it.
        final DepartmentInfo department = dd;
        realm.Y0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.f1(department);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                LogUtil.info(LOGTAG, "uploadAvatar-onSuccess...");
            }
        }, new Realm.Transaction.OnError() {
            // The error callback only logs, so the caller of this void method gets no signal that
            // the write failed.
            @Override
            public void onError(Throwable error) {
                LogUtil.info(LOGTAG, "uploadAvatar-onError...");
            }
        });
    }

    public ArrayList<DepartmentInfo> getDepartmentInfoList() {
        RealmCollectionList<DepartmentInfo> list = realm.l1(DepartmentInfo.class).l();
        ArrayList<DepartmentInfo> all = new ArrayList<DepartmentInfo>();
        // Each record is passed through E0 before it is added, so the returned ArrayList holds
        // E0's results in query order.
        for (DepartmentInfo info : list) {
            DepartmentInfo newInfo = realm.E0(info);
            all.add(newInfo);
        }
        return all;
    }

    public void deleteRealm() {
        Realm.C(this.realmConfig);
    }
}
