/*
 * Carries a recommended course between Android components by flattening every field into a Parcel.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * because a Parcel is a plain sequential stream with no field names. CREATOR is the entry point
 * the platform uses to rebuild instances, and it delegates to that constructor. Unlike CourseBean,
 * ctime and mtime are longs and weike_nr is an int here, while visitor_nr and agree_nr stay
 * strings.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmeno.attach.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended-course record that can be passed between Android components as a Parcelable. Its
 * UserInfoBean is the com.ixmeno.attach class, not the com.base.library one used by CourseBean,
 * so the two user objects are not interchangeable.
 */
public class CourseRecommedInfoBean implements Parcelable {
    private String id;
    private String type;
    private String name;
    private String description;
    private String class_id;
    private String school_id;
    private String subject_id;
    private String grade_id;
    private String stage_id;
    private String target_id;
    private int weike_nr;// 微课数

    private String visitor_nr;
    private String agree_nr;

    /**
     * ctime and mtime are longs, while their formatted counterparts below are strings, so the raw
     * and display forms are held separately.
     */
    private long ctime;
    private long mtime;
    private int obj_type_id;

    private String face;

    private String format_ctime;
    private String format_mtime;

    private String url;
    private String webapp_url;

    private String stage;
    private String grade;
    private String subject;

    private String collection_ctime;
    private String format_collection_ctime;

    /**
     * This stays null on an instance built with the no-argument constructor until a setter fills
     * it. After a parcel round trip it is never null (see the Parcel constructor).
     */
    private List<ResourceInfoBean> format_resources;

    private UserInfoBean user;

    /**
     * This lets callers create an empty record and fill it through the setters. Without it, the
     * only constructor would need a Parcel.
     */
    public CourseRecommedInfoBean() {

    }


    public String getAgree_nr() {
        return agree_nr;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCollection_ctime() {
        return collection_ctime;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getFace() {
        return face;
    }

    public String getFormat_collection_ctime() {
        return format_collection_ctime;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    /**
     * It returns the stored list itself, not a copy, so changes made through it change this
     * record.
     */
    public List<ResourceInfoBean> getFormat_resources() {
        return format_resources;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public int getObj_type_id() {
        return obj_type_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStage() {
        return stage;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public int getWeike_nr() {
        return weike_nr;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCollection_ctime(String collection_ctime) {
        this.collection_ctime = collection_ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFormat_collection_ctime(String format_collection_ctime) {
        this.format_collection_ctime = format_collection_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public void setFormat_resources(List<ResourceInfoBean> format_resources) {
        this.format_resources = format_resources;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public void setWeike_nr(int weike_nr) {
        this.weike_nr = weike_nr;
    }

    /**
     * weike_nr and user are left out, so a logged record does not show the lesson count or the
     * owner.
     */
    @Override
    public String toString() {
        return "CourseRecommedInfoBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", target_id='" + target_id + '\'' +
                ", visitor_nr='" + visitor_nr + '\'' +
                ", agree_nr='" + agree_nr + '\'' +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", obj_type_id=" + obj_type_id +
                ", face='" + face + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", format_mtime='" + format_mtime + '\'' +
                ", url='" + url + '\'' +
                ", webapp_url='" + webapp_url + '\'' +
                ", stage='" + stage + '\'' +
                ", grade='" + grade + '\'' +
                ", subject='" + subject + '\'' +
                ", collection_ctime='" + collection_ctime + '\'' +
                ", format_collection_ctime='" + format_collection_ctime + '\'' +
                ", format_resources=" + format_resources +
                '}';
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors. None of the fields
     * written below is one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the layout contract. Inserting, removing or reordering a line
     * without the same change in the Parcel constructor shifts every later read. For example,
     * moving weike_nr after visitor_nr would make the constructor read visitor_nr's bytes as an
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(class_id);
        dest.writeString(school_id);
        dest.writeString(subject_id);
        dest.writeString(grade_id);
        dest.writeString(stage_id);
        dest.writeString(target_id);
        // The three non-string fields sit between runs of strings: the int weike_nr, then the two
        // longs, then the int obj_type_id. Their write calls must match readInt, readLong and
        // readInt at the same positions.
        dest.writeInt(weike_nr);
        dest.writeString(visitor_nr);
        dest.writeString(agree_nr);
        dest.writeLong(ctime);
        dest.writeLong(mtime);
        dest.writeInt(obj_type_id);
        dest.writeString(face);
        dest.writeString(format_ctime);
        dest.writeString(format_mtime);
        dest.writeString(url);
        dest.writeString(webapp_url);
        dest.writeString(stage);
        dest.writeString(grade);
        dest.writeString(subject);
        dest.writeString(collection_ctime);
        dest.writeString(format_collection_ctime);
        // writeList sends each element through Parcel.writeValue, so every element must be a type
        // Parcel can write. A null list is written as a length of -1, and the reader turns it into
        // an empty list.
        dest.writeList(format_resources);
        // Written last and read last. UserInfoBean is Serializable, not Parcelable.
        dest.writeSerializable(user);
    }

    /**
     * This mirrors writeToParcel line for line. It is public and is also the constructor used by
     * CREATOR.
     */
    public CourseRecommedInfoBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.class_id = in.readString();
        this.school_id = in.readString();
        this.subject_id = in.readString();
        this.grade_id = in.readString();
        this.stage_id = in.readString();
        this.target_id = in.readString();
        this.weike_nr = in.readInt();
        this.visitor_nr = in.readString();
        this.agree_nr = in.readString();
        this.ctime = in.readLong();
        this.mtime = in.readLong();
        this.obj_type_id = in.readInt();
        this.face = in.readString();
        this.format_ctime = in.readString();
        this.format_mtime = in.readString();
        this.url = in.readString();
        this.webapp_url = in.readString();
        this.stage = in.readString();
        this.grade = in.readString();
        this.subject = in.readString();
        this.collection_ctime = in.readString();
        this.format_collection_ctime = in.readString();
        // readList appends into an existing list instead of creating one, so a fresh list is
        // needed first. If the writer had a null list, this stays empty, so null becomes [] after
        // the round trip.
        this.format_resources = new ArrayList<ResourceInfoBean>();
        // The class loader of ResourceInfoBean is passed so that elements of app classes can be
        // resolved while unmarshalling. Without it, the default loader may fail to find them.
        in.readList(this.format_resources, ResourceInfoBean.class.getClassLoader());
        // The cast must match the com.ixmeno.attach UserInfoBean that was written. A null user was
        // written as null and reads back as null.
        this.user = (UserInfoBean) in.readSerializable();
    }

    /**
     * The platform finds this through a public static field that must be named exactly CREATOR.
     * Renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<CourseRecommedInfoBean> CREATOR = new Parcelable.Creator<CourseRecommedInfoBean>() {
        @Override
        public CourseRecommedInfoBean createFromParcel(Parcel source) {
            return new CourseRecommedInfoBean(source);
        }

        @Override
        public CourseRecommedInfoBean[] newArray(int size) {
            // This only allocates the array. Every slot is null until the platform fills it from
            // the parcel.
            return new CourseRecommedInfoBean[size];
        }
    };
}
