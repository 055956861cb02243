/*
 * Carries one recommended course unit between screens as a Parcelable: a long run of String fields
 * for ids, names, counts, formatted times and links, two long timestamps, an int type id, an int
 * weike_nr, a list of ResourceInfoBean and the UserInfoBean. writeToParcel and the Parcel
 * constructor form a matched pair that must read exactly what was written, in the same order.
 * CREATOR rebuilds instances through that constructor. The accessors expose the fields directly,
 * with no checks. toString prints every field except weike_nr and user.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.library.bean.UserInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程单元信息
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
    /**
     * Like visitor_nr above, this is a String rather than a number, both in the field and in the
     * parcel, so anyone doing arithmetic on it must parse it first.
     */
    private String visitor_nr;
    private String agree_nr;
    //用户信息
    private UserInfoBean user;

    /**
     * ctime and mtime are raw longs written with writeLong; the String format_ctime and
     * format_mtime fields are stored separately, and nothing in this class derives one from the
     * other.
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
     * Null after the no-arg constructor unless set, but always non-null after unparcelling,
     * because the Parcel constructor allocates a list before filling it.
     */
    private List<ResourceInfoBean> format_resources;
    /**
     * Declared last but parcelled right after target_id, so its place in the parcel does not
     * follow declaration order.
     */
    private int weike_nr;

    /**
     * Parcelable types must expose a static CREATOR; Android calls it to rebuild single objects
     * and arrays from a Parcel.
     */
    public static final Creator<CourseRecommedInfoBean> CREATOR = new Creator<CourseRecommedInfoBean>() {
        @Override
        public CourseRecommedInfoBean createFromParcel(Parcel in) {
            return new CourseRecommedInfoBean(in);
        }

        @Override
        public CourseRecommedInfoBean[] newArray(int size) {
            // The returned array holds only nulls; the caller fills its slots.
            return new CourseRecommedInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must line up one-for-one with the read at the same position in the Parcel
        // constructor, since a Parcel carries no field names; moving or dropping one write without
        // the matching read shifts every later field.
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
        // weike_nr is an int slotted between the strings target_id and visitor_nr; the constructor
        // reads it at exactly this point.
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
        // writeList writes the size and then each element by its runtime type; a null list is
        // written as a length marker of -1, which readList then treats as zero elements, so the
        // list comes back empty rather than null.
        dest.writeList(format_resources);
        // user is written last and may be null; readSerializable then returns null.
        dest.writeSerializable(user);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them; a mismatch here would assign
     * values to the wrong fields or fail when a read hits data of another type.
     */
    public CourseRecommedInfoBean(Parcel in) {
        id = in.readString();
        type = in.readString();
        name = in.readString();
        description = in.readString();
        class_id = in.readString();
        school_id = in.readString();
        subject_id = in.readString();
        grade_id = in.readString();
        stage_id = in.readString();
        target_id = in.readString();
        weike_nr = in.readInt();
        visitor_nr = in.readString();
        agree_nr = in.readString();
        ctime = in.readLong();
        mtime = in.readLong();
        obj_type_id = in.readInt();
        face = in.readString();
        format_ctime = in.readString();
        format_mtime = in.readString();
        url = in.readString();
        webapp_url = in.readString();
        stage = in.readString();
        grade = in.readString();
        subject = in.readString();
        collection_ctime = in.readString();
        format_collection_ctime = in.readString();
        // readList appends into a list it is given rather than returning one, so a fresh ArrayList
        // must exist first.
        format_resources = new ArrayList<>();
        // Passes ResourceInfoBean's class loader so the parcelled elements can be resolved to that
        // class when they are read back.
        in.readList(format_resources, ResourceInfoBean.class.getClassLoader());
        // The cast holds because writeToParcel only ever stores the user field here, whose
        // declared type is UserInfoBean; a null user reads back as null.
        user = (UserInfoBean) in.readSerializable();
    }

    /**
     * Leaves every field at null or zero, including format_resources, so callers must set what
     * they need.
     */
    public CourseRecommedInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    public String getAgree_nr() {
        return agree_nr;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public int getObj_type_id() {
        return obj_type_id;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getFormat_mtime() {
        return format_mtime;
    }

    public void setFormat_mtime(String format_mtime) {
        this.format_mtime = format_mtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebapp_url() {
        return webapp_url;
    }

    public void setWebapp_url(String webapp_url) {
        this.webapp_url = webapp_url;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCollection_ctime() {
        return collection_ctime;
    }

    public void setCollection_ctime(String collection_ctime) {
        this.collection_ctime = collection_ctime;
    }

    public String getFormat_collection_ctime() {
        return format_collection_ctime;
    }

    public void setFormat_collection_ctime(String format_collection_ctime) {
        this.format_collection_ctime = format_collection_ctime;
    }

    public List<ResourceInfoBean> getFormat_resources() {
        // Returns the stored list itself, not a copy, so changes the caller makes show up in this
        // bean.
        return format_resources;
    }

    public void setFormat_resources(List<ResourceInfoBean> format_resources) {
        this.format_resources = format_resources;
    }

    public int getWeike_nr() {
        return weike_nr;
    }

    public void setWeike_nr(int weike_nr) {
        this.weike_nr = weike_nr;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // weike_nr and user are left out of this text.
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
}
