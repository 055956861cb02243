/*
 * Holds one record made of an int id and thirteen string fields and passes it between Android
 * components as a Parcelable. writeToParcel writes id first with writeInt and then each string in
 * declaration order. The Parcel constructor reads them back in exactly that order, and CREATOR
 * calls that constructor. Changing or inserting a field therefore needs the same change at the
 * same position in both methods; otherwise every later value is read into the wrong field.
 */
package com.prilemex.task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectSectionSubInfoBean implements Parcelable {
    /**
     * Primitive int, so it is 0 until set and is parceled with writeInt; every other field is a
     * String that may be null.
     */
    private int id;
    private String name;
    private String parent_id;
    private String alias;
    private String tag;
    private String flag;
    private String ctime;
    private String status;
    private String level;
    /**
     * Kept as a String, unlike id, and parceled with writeString like the other text fields.
     */
    private String subject_id;
    private String  category_id;
    private String stage_id;
    private String grade_id;
    private String semester_id;

    public SelectSectionSubInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor reads an int before any string.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parent_id);
        dest.writeString(this.alias);
        dest.writeString(this.tag);
        dest.writeString(this.flag);
        dest.writeString(this.ctime);
        dest.writeString(this.status);
        dest.writeString(this.level);
        dest.writeString(this.subject_id);
        dest.writeString(this.category_id);
        dest.writeString(this.stage_id);
        dest.writeString(this.grade_id);
        dest.writeString(this.semester_id);
    }

    /**
     * Expects the Parcel to be positioned at data written by writeToParcel; the usual caller is
     * CREATOR.createFromParcel.
     */
    public SelectSectionSubInfoBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parent_id = in.readString();
        this.alias = in.readString();
        this.tag = in.readString();
        this.flag = in.readString();
        this.ctime = in.readString();
        this.status = in.readString();
        this.level = in.readString();
        this.subject_id = in.readString();
        this.category_id = in.readString();
        this.stage_id = in.readString();
        this.grade_id = in.readString();
        this.semester_id = in.readString();
    }

    public static final Parcelable.Creator<SelectSectionSubInfoBean> CREATOR = new Parcelable.Creator<SelectSectionSubInfoBean>() {
        @Override
        public SelectSectionSubInfoBean createFromParcel(Parcel source) {
            return new SelectSectionSubInfoBean(source);
        }

        @Override
        public SelectSectionSubInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for code that collects
            // parceled objects into arrays.
            return new SelectSectionSubInfoBean[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getFlag() {
        return flag;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSemester_id() {
        return semester_id;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTag() {
        return tag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSemester_id(String semester_id) {
        this.semester_id = semester_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields. Strings are wrapped in quotes, so a null field shows as
        // 'null' inside quotes.
        return "SelectSectionSubInfoBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", alias='" + alias + '\'' +
                ", tag='" + tag + '\'' +
                ", flag='" + flag + '\'' +
                ", ctime='" + ctime + '\'' +
                ", status='" + status + '\'' +
                ", level='" + level + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", category_id='" + category_id + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", semester_id='" + semester_id + '\'' +
                '}';
    }
}
