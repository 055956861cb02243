/*
 * Realm store for CourseInfo records, kept in their own Realm file and keyed by courseId, each
 * marked with an integer type and isSelected. open must run before any other instance method
 * except deleteRealm. Besides single adds guarded by a courseId lookup, it can bulk-write a list
 * or create blank records. Each write is wrapped in a Realm.Transaction passed to V0.
 */
package com.base.library.db;

import com.base.library.db.domain.CourseInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import java.util.List;

import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;

public class CourseRealm {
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

        @Override
        public int hashCode() {
            return 4;
        }

    };
    private final RealmConfiguration realmConfig = (new RealmConfiguration.Builder()).i(1L)
            .h("prilemex.course.realm").g(new CourseModule()).d()
            .f(realmMigration).b();

    /**
     * Limits this configuration's schema to CourseInfo.
     */
    @RealmModule(library = true, classes = {CourseInfo.class})
    public class CourseModule {
    }

    public void open() {
        realm = Realm.a1(realmConfig);
    }

    public void close() {
        realm.close();
    }

    public CourseInfo getCourseInfo(String courseId) {
        return realm.l1(CourseInfo.class).g("courseId", courseId).p();
    }

    /**
     * Combines both values: isSelected is applied to the stored records, then type is applied to
     * that result list, and the a() result of the second step is returned.
     */
    public long getCourseSelectedCount(int type, int isSelected) {
        RealmCollectionList<CourseInfo> list = realm.l1(CourseInfo.class).e("isSelected", isSelected).l();
        return list.q().e("type", type).a();
    }

    public List<CourseInfo> getCourseSelected(int isSelected) {
        RealmCollectionList<CourseInfo> list = realm.l1(CourseInfo.class).e("isSelected", isSelected).l();
        return realm.I0(list);
    }

    /**
     * Returns the query result directly, while getCourseSelected passes its result through I0.
     */
    public List<CourseInfo> getUserList() {
        RealmCollectionList<CourseInfo> list = realm.l1(CourseInfo.class).l();
        return list;
    }

    public void addCourseInfo(final CourseInfo course) {

        // 课程不存在时才写入新的对象
        if (realm.l1(CourseInfo.class).g("courseId", course.getCourseId())
                .p() == null) {
            realm.V0(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {
                    realm.f1(course);
                }
            });

        }
    }

    public void updateUserInfo(String courseId, int isSelected) {

        // Looked up before the transaction, so only the setter runs inside the write block.
        final CourseInfo course = realm.l1(CourseInfo.class).g("courseId", courseId).p();
        realm.V0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                course.setIsSelected(isSelected);
            }
        });
    }

    public void deleteRealm() {
        Realm.C(this.realmConfig);
    }

    // 创建指定数量的空课程对象
    public void addAnimals(final int count) {
        realm.V0(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int x = 0; x < count; x++) {
                    realm.S0(CourseInfo.class);
                }
            }
        });
    }

    /**
     * The whole list is passed to g1 in a single transaction.
     */
    public void addListUser(final List<CourseInfo> courses) {
        realm.V0(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                realm.g1(courses);
            }
        });
    }

}
