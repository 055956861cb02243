/*
 * Stores one class record as a Realm object that can also be serialized. It has fourteen fields:
 * thirteen are strings and student_number is the only long. Ids such as school_id, class_id and
 * stage_id, and the count memberCount, are all kept as text. Adding a field means adding a private
 * field and a realmGet$/realmSet$ pair for it. A public getter or setter for it must call that
 * pair rather than touch the field.
 */
package com.base.library.bean;

import java.io.Serializable;

import io.realm.RealmObject;
import unnamed.ClassInfoBeanRealm;
import unnamed.RealmObjectProxy;

/**
 * Persisted class record. The public getters, the setters and toString all go through the
 * realmGet$/realmSet$ accessors. A subclass that overrides those accessors, such as a
 * RealmObjectProxy, then serves every read and write instead of these plain fields.
 */
public class ClassInfoBean extends RealmObject implements Serializable, ClassInfoBeanRealm {
    /**
     * In this class, each private field is read and written only by its own realmGet$ and
     * realmSet$ methods.
     */
    private String id;
    private String name;
    private String type;
    private String description;
    private String create_time;
    private String tag;
    private String logo;
    /**
     * The member count is held as text, separate from the numeric student_number, and nothing here
     * keeps the two in step.
     */
    private String memberCount;
    private String owner;
    private String school_id;
    private String class_id;
    private String stage_id;
    private String stage;
    /**
     * The only numeric field. It reads as 0 when it has never been set.
     */
    private long student_number;

    /**
     * Runs for plain objects and proxies alike. Only an instance that is a RealmObjectProxy has
     * its object context injected; a plain instance skips the call.
     */
    public ClassInfoBean() {
        // managed proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter returns whatever its realmGet$ method yields. On a plain instance, a field never
     * set comes back as null, or as 0 for student_number.
     */
    public String getClass_id() {
        return realmGet$class_id();
    }

    public String getCreate_time() {
        return realmGet$create_time();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLogo() {
        return realmGet$logo();
    }

    public String getMemberCount() {
        return realmGet$memberCount();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOwner() {
        return realmGet$owner();
    }

    public String getSchool_id() {
        return realmGet$school_id();
    }

    public String getStage() {
        return realmGet$stage();
    }

    public String getStage_id() {
        return realmGet$stage_id();
    }

    public long getStudent_number() {
        return realmGet$student_number();
    }

    public String getTag() {
        return realmGet$tag();
    }

    public String getType() {
        return realmGet$type();
    }

    /**
     * Each setter stores through its realmSet$ method with no validation, and null is accepted for
     * every string field.
     */
    public void setClass_id(String class_id) {
        realmSet$class_id(class_id);
    }

    public void setCreate_time(String create_time) {
        realmSet$create_time(create_time);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLogo(String logo) {
        realmSet$logo(logo);
    }

    public void setMemberCount(String memberCount) {
        realmSet$memberCount(memberCount);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOwner(String owner) {
        realmSet$owner(owner);
    }

    public void setSchool_id(String school_id) {
        realmSet$school_id(school_id);
    }

    public void setStage(String stage) {
        realmSet$stage(stage);
    }

    public void setStage_id(String stage_id) {
        realmSet$stage_id(stage_id);
    }

    public void setStudent_number(long student_number) {
        realmSet$student_number(student_number);
    }

    public void setTag(String tag) {
        realmSet$tag(tag);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Reads each value through its accessor rather than the field, so the printed values match
     * what the getters return. Strings are wrapped in quotes, so an unset one prints as 'null',
     * while student_number prints as a bare number.
     */
    @Override
    public String toString() {
        return "ClassInfoBean{" +
                "id='" + realmGet$id() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", create_time='" + realmGet$create_time() + '\'' +
                ", tag='" + realmGet$tag() + '\'' +
                ", logo='" + realmGet$logo() + '\'' +
                ", memberCount='" + realmGet$memberCount() + '\'' +
                ", owner='" + realmGet$owner() + '\'' +
                ", school_id='" + realmGet$school_id() + '\'' +
                ", class_id='" + realmGet$class_id() + '\'' +
                ", stage_id='" + realmGet$stage_id() + '\'' +
                ", stage='" + realmGet$stage() + '\'' +
                ", student_number=" + realmGet$student_number() +
                '}';
    }

    /**
     * Here each accessor pair reads or writes only its own field directly. Changing how a value is
     * stored means changing just that pair.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * Overwrites the stored id with no check, and accepts null.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$create_time() {
        return create_time;
    }

    @Override
    public void realmSet$create_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public String realmGet$memberCount() {
        return memberCount;
    }

    @Override
    public void realmSet$memberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public String realmGet$school_id() {
        return school_id;
    }

    @Override
    public void realmSet$school_id(String school_id) {
        this.school_id = school_id;
    }

    /**
     * student_number is the only pair typed long, to match its primitive field, so it can never
     * yield null.
     */
    @Override
    public long realmGet$student_number() {
        return student_number;
    }

    @Override
    public void realmSet$student_number(long student_number) {
        this.student_number = student_number;
    }

    @Override
    public String realmGet$stage() {
        return stage;
    }

    @Override
    public void realmSet$stage(String stage) {
        this.stage = stage;
    }

    @Override
    public String realmGet$stage_id() {
        return stage_id;
    }

    @Override
    public void realmSet$stage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    @Override
    public String realmGet$class_id() {
        return class_id;
    }

    @Override
    public void realmSet$class_id(String class_id) {
        this.class_id = class_id;
    }
}
