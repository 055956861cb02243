/*
 * Stores a user record in Realm, keyed by the int uid, with a name, a selected flag, two
 * from-fields and a schools holder. Public accessors forward to the realmGet$/realmSet$ pair,
 * which read and write the fields directly unless a RealmObjectProxy subclass overrides them. The
 * constructor injects that proxy's context first.
 */
package com.base.library.db.domain;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import unnamed.UserInfoRealmInterface;
import unnamed.RealmObjectProxy;
import unnamed.RealmCacheEntryB;
import io.realm.RealmObject;

/**
 * @des 用户信息model
 */
public class UserInfo extends RealmObject implements UserInfoRealmInterface {

    @Ignore
    public static int ACTION_IS_UNSELECTD = 0 ;
    @Ignore
    public static int ACTION_IS_SELECTD = 1 ;


    /**
     * Not a key: several stored users may share the same id, because uniqueness is enforced only
     * on uid.
     */
    private int id ;

    /**
     * Realm keeps at most one stored UserInfo per uid. On an unmanaged instance, an unset uid is
     * 0.
     */
    @PrimaryKey
    private int uid ;
    private String name ;
    /**
     * Accepts any int; an unmanaged instance starts at 0.
     */
    private int selected ;
    private String fromId ;
    private String fromType ;

//    学校列表信息
    private RealmCacheEntryB<School> schools;

    public UserInfo() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getUid() {
        return realmGet$uid();
    }

    public void setUid(int uid) {
        realmSet$uid(uid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getSelected() {
        return realmGet$selected();
    }

    public void setSelected(int selected) {
        realmSet$selected(selected);
    }

    public String getFromId() {
        return realmGet$fromId();
    }

    public void setFromId(String fromId) {
        realmSet$fromId(fromId);
    }

    public String getFromType() {
        return realmGet$fromType();
    }

    public void setFromType(String fromType) {
        realmSet$fromType(fromType);
    }

    /**
     * The accessor pair below uses the raw RealmCacheEntryB type, so the School element type
     * returned here is not checked when realmSet$schools is called directly.
     */
    public RealmCacheEntryB<School> getSchools() {
        return realmGet$schools();
    }

    public void setSchools(RealmCacheEntryB<School> schools) {
        realmSet$schools(schools);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(int uid) {
        this.uid = uid;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$selected() {
        return selected;
    }

    @Override
    public void realmSet$selected(int selected) {
        this.selected = selected;
    }

    @Override
    public String realmGet$fromId() {
        return fromId;
    }

    @Override
    public void realmSet$fromId(String fromId) {
        this.fromId = fromId;
    }

    @Override
    public String realmGet$fromType() {
        return fromType;
    }

    @Override
    public void realmSet$fromType(String fromType) {
        this.fromType = fromType;
    }

    @Override
    public RealmCacheEntryB realmGet$schools() {
        return schools;
    }

    @Override
    public void realmSet$schools(RealmCacheEntryB schools) {
        this.schools = schools;
    }

    /**
     * Appends schools through its own toString, so the length of the output depends on that
     * object; a null holder prints as schools=null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + realmGet$id() +
                ", uid=" + realmGet$uid() +
                ", name='" + realmGet$name() + '\'' +
                ", selected=" + realmGet$selected() +
                ", fromId='" + realmGet$fromId() + '\'' +
                ", fromType='" + realmGet$fromType() + '\'' +
                ", schools=" + realmGet$schools() +
                '}';
    }
}
