/*
 * Describes one related recommended course and is Parcelable, so a list of them can be carried
 * inside CourseDetailInfoBean. writeToParcel writes twelve strings followed by the int
 * obj_type_id, and the Parcel constructor reads the same thirteen values in the same order.
 * CREATOR wraps that constructor. The no-argument constructor builds or maps an instance directly,
 * while the Parcel constructor is used only for unparceling.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:课程详情的相关推荐课程数据实体类
 */
public class CourseDetailRelateBean implements Parcelable {
    private String id;
    private String type_name;
    private String name;
    private String face;
    private String url;
    private String format_ctime;
    private String description;
    private String stage;
    private String subject;
    private String grade;
    private String agree_nr;
    private String complete_nr;
    /**
     * This is the only non-string field. It is written last, read last with readInt, and stays 0
     * if never set.
     */
    private int obj_type_id;

    public int getObj_type_id() {
        return obj_type_id;
    }

    public void setObj_type_id(int obj_type_id) {
        this.obj_type_id = obj_type_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAgree_nr() {
        return agree_nr;
    }

    public void setAgree_nr(String agree_nr) {
        this.agree_nr = agree_nr;
    }

    public String getComplete_nr() {
        return complete_nr;
    }

    public void setComplete_nr(String complete_nr) {
        this.complete_nr = complete_nr;
    }

    @Override
    public String toString() {
        return "CourseDetailRelateBean{" + "id='" + id + '\'' + ", type_name='" + type_name + '\'' + ", name='" + name + '\'' + ", face='" + face + '\'' + ", url='" + url + '\'' + ", format_ctime='" + format_ctime + '\'' + ", description='"
                + description + '\'' + ", stage='" + stage + '\'' + ", subject='" + subject + '\'' + ", grade='" + grade + '\'' + ", agree_nr='" + agree_nr + '\'' + ", complete_nr='" + complete_nr + '\'' + ", obj_type_id=" + obj_type_id + '}';
    }

    /**
     * Returns 0 because nothing this class writes is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 序列化对象
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Swapping two writes here without swapping the matching
        // reads would silently exchange the two fields; for example, stage and subject would come
        // back reversed.
        dest.writeString(id);
        dest.writeString(type_name);
        dest.writeString(name);
        dest.writeString(face);
        dest.writeString(url);
        dest.writeString(format_ctime);
        dest.writeString(description);
        dest.writeString(stage);
        dest.writeString(subject);
        dest.writeString(grade);
        dest.writeString(agree_nr);
        dest.writeString(complete_nr);
        dest.writeInt(obj_type_id);
    }

    /**
     * 默认构造器
     */
    public CourseDetailRelateBean() {
        // Needed because declaring the Parcel constructor removes Java's implicit no-argument
        // constructor. Callers and reflection-based mapping that create an empty bean depend on
        // this one.
        super();
    }

    /**
     * 反序列化对象
     */
    public CourseDetailRelateBean(Parcel parcel) {
        // These reads must mirror writeToParcel exactly: twelve readString calls, then readInt for
        // obj_type_id.
        id = parcel.readString();
        type_name = parcel.readString();
        name = parcel.readString();
        face = parcel.readString();
        url = parcel.readString();
        format_ctime = parcel.readString();
        description = parcel.readString();
        stage = parcel.readString();
        subject = parcel.readString();
        grade = parcel.readString();
        agree_nr = parcel.readString();
        complete_nr = parcel.readString();
        obj_type_id = parcel.readInt();
    }

    /**
     * CourseDetailInfoBean passes this creator to createTypedArrayList to rebuild its relate list
     * one element at a time.
     */
    public static final Parcelable.Creator<CourseDetailRelateBean> CREATOR = new Parcelable.Creator<CourseDetailRelateBean>() {
        @Override
        public CourseDetailRelateBean createFromParcel(Parcel source) {
            return new CourseDetailRelateBean(source);
        }

        @Override
        public CourseDetailRelateBean[] newArray(int size) {
            return new CourseDetailRelateBean[size];
        }
    };
}
