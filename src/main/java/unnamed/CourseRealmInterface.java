/*
 * Declares getter and setter pairs for a course record: a string id and name, the int values
 * courseType, weike_nr, isSelected and type, a webapp_url string, and a RealmCacheEntryB holding
 * ResourceInfo items. It has no behaviour of its own.
 */
package unnamed;

import com.base.library.db.domain.ResourceInfo;

public interface CourseRealmInterface {

    String realmGet$courseId();

    void realmSet$courseId(String value);

    String realmGet$courseName();

    void realmSet$courseName(String value);

    int realmGet$courseType();

    void realmSet$courseType(int value);

    int realmGet$weike_nr();

    void realmSet$weike_nr(int value);

    int realmGet$isSelected();

    void realmSet$isSelected(int value);

    int realmGet$type();

    void realmSet$type(int value);

    String realmGet$webapp_url();

    void realmSet$webapp_url(String value);

    RealmCacheEntryB<ResourceInfo> realmGet$resourceInfos();

    void realmSet$resourceInfos(RealmCacheEntryB<ResourceInfo> value);
}
