/*
 * Realm store for AttachmentInfo records, kept in their own Realm file and addressed by attId,
 * each marked with an integer isSelected. open must be called before any other instance method
 * except deleteRealm. Writes run inside Realm.Transaction callbacks passed to V0, and lookups by
 * attId run before the write they guard.
 */
package com.base.library.db;

import com.base.library.db.domain.AttachmentInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class AttachmentRealm {
    private Realm realm;
    private ProgressCallback realmMigration = new ProgressCallback() {

        @Override
        public void onProgress(RealmEntity realm, long oldVersion, long newVersion) {
            realm.Z();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProgressCallback) {
                return true;
            }
            return false;

        }

        // The constant hash 3 matches an equals that accepts any ProgressCallback.
        @Override
        public int hashCode() {
            return 3;
        }

    };
    private final RealmConfiguration realmConfig = (new RealmConfiguration.Builder()).i(1L)
            .h("prilemex.attachment.realm").g(new AttachmentModule()).d()
            .f(realmMigration).b();

    /**
     * Limits this configuration's schema to AttachmentInfo.
     */
    @RealmModule(library = true, classes = {AttachmentInfo.class})
    public class AttachmentModule {
    }

    public void open() {
        realm = Realm.a1(realmConfig);
    }

    public void close() {
        realm.close();
    }

    public void deleteAllAttachInfo() {
        realm.V0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                realm.B();
            }
        });
    }

    public AttachmentInfo getAttachmentInfo(String attId) {
        return realm.l1(AttachmentInfo.class).g("attId", attId).p();
    }

    public long getAttachmentSelectedCount(int isSelected) {
        return realm.l1(AttachmentInfo.class).e("isSelected", isSelected).a();
    }

    public List<AttachmentInfo> getAttachmentSelected(int isSelected) {
        RealmCollectionList<AttachmentInfo> list = realm.l1(AttachmentInfo.class).e("isSelected", isSelected).l();
        return realm.I0(list);
    }

    /**
     * Returns the query result directly, unlike getAttachmentSelected, which passes its result
     * through I0 first.
     */
    public List<AttachmentInfo> getAttachmentList() {
        RealmCollectionList<AttachmentInfo> list = realm.l1(AttachmentInfo.class).l();
        return list;
    }

    /**
     * A null attachment throws NullPointerException at getAttId before any write.
     */
    public void addAttachmentInfo(final AttachmentInfo attachment) {

        // 附件不存在时才写入新的对象
        if (realm.l1(AttachmentInfo.class).g("attId", attachment.getAttId())
                .p() == null) {
            realm.V0(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.f1(attachment);
                }
            });

        }
    }

    public void updateAttachmentInfo(String attId, int isSelected) {

        // The lookup runs before the transaction, so only the setter call happens inside the write
        // block.
        final AttachmentInfo attachment = realm.l1(AttachmentInfo.class).g("attId", attId).p();
        realm.V0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                attachment.setIsSelected(isSelected);
            }
        });
    }

    public void deleteRealm() {
        Realm.C(this.realmConfig);
    }

    /**
     * Counts every stored attachment, whatever its isSelected value.
     */
    public long getAttachmentCount() {
        return realm.l1(AttachmentInfo.class).a();
    }
}
