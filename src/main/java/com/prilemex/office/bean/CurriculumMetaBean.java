/*
 * Holds the date, week and lesson indexes, formatted times, subject, teacher and class of one
 * entry, and carries them across Android components as a Parcelable. It is the element type of
 * CurriculumAdjustmentLogBean.data, which reads these objects back through this class's class
 * loader and CREATOR. A Parcel stores no field names, so the Parcel constructor and writeToParcel
 * must list the same nineteen values in the same order with matching read and write types. Every
 * field is public and also has a plain getter and setter with no checks.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurriculumMetaBean implements Parcelable{


    /**
     * Both date and year_date are free strings; nothing here parses them or checks that they
     * agree.
     */
    public String date;

    public String  year_date;
    /**
     * Kept as longs and passed through the Parcel unchanged, with no range check here.
     */
    public long week_index;
    public long lesson_index;
    /**
     * Pre-formatted strings; nothing here derives them from date or from the indexes.
     */
    public String format_start_time ;
    public String format_end_time ;
    public long subject_id;
    public String subject_name ;
    /**
     * Stored as a long, not a boolean, so it is copied like any other number; this class gives no
     * meaning to particular values.
     */
    public long adjust_flag ; //是否被调课
    public long adjust_id ;
    public String user_school_code ;//所在学校
    public String user_logo ;
    public String teacher_name;//老师姓名
    public long user_id  ;
    /**
     * am_name and pm_name are separate strings, each parcelled on its own; no code here chooses
     * between them.
     */
    public String am_name;
    public String pm_name;

    /**
     * Has the same name as a field on CurriculumAdjustmentLogBean, but nothing in this class links
     * the two values.
     */
    public long send_curriculum_id;
    public long class_id;
    public String class_name;



    /**
     * Reads the nineteen values in writeToParcel's order. A mismatch does not fail at once but
     * shifts every later read; for example, reading week_index as a string would consume the bytes
     * written for a long. This is the only constructor the class declares.
     */
    public CurriculumMetaBean(Parcel in) {
        date = in.readString();
        year_date = in.readString();
        week_index = in.readLong();
        lesson_index = in.readLong();
        format_start_time = in.readString();
        format_end_time = in.readString();
        subject_id = in.readLong();
        subject_name = in.readString();
        adjust_flag = in.readLong();
        adjust_id = in.readLong();
        user_school_code = in.readString();
        user_logo = in.readString();
        teacher_name = in.readString();
        user_id = in.readLong();
        am_name = in.readString();
        pm_name = in.readString();
        send_curriculum_id = in.readLong();
        class_id = in.readLong();
        class_name = in.readString();
    }

    /**
     * The platform finds this under the exact name CREATOR, including when
     * CurriculumAdjustmentLogBean's readArrayList rebuilds its list elements.
     */
    public static final Creator<CurriculumMetaBean> CREATOR = new Creator<CurriculumMetaBean>() {
        @Override
        public CurriculumMetaBean createFromParcel(Parcel in) {
            return new CurriculumMetaBean(in);
        }

        @Override
        public CurriculumMetaBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CurriculumMetaBean[size];
        }
    };

    /**
     * Returns the same object as the CREATOR field.
     */
    public static Creator<CurriculumMetaBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    /**
     * Writes strings and longs in field declaration order, with no flag byte and no list. The
     * constructor relies on this exact sequence, so an added field must go at the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(year_date);
            dest.writeLong(week_index);
            dest.writeLong(lesson_index);
            dest.writeString(format_start_time);
            dest.writeString(format_end_time);
            dest.writeLong(subject_id);
            dest.writeString(subject_name);
            dest.writeLong(adjust_flag);
            dest.writeLong(adjust_id);
            dest.writeString(user_school_code);
            dest.writeString(user_logo);
            dest.writeString(teacher_name);
            dest.writeLong(user_id);
            dest.writeString(am_name);
            dest.writeString(pm_name);
            dest.writeLong(send_curriculum_id);
            dest.writeLong(class_id);
            dest.writeString(class_name);
    }


    public long getAdjust_flag() {
        return adjust_flag;
    }

    public long getAdjust_id() {
        return adjust_id;
    }

    public String getAm_name() {
        return am_name;
    }

    public long getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getDate() {
        return date;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public long getLesson_index() {
        return lesson_index;
    }

    public String getPm_name() {
        return pm_name;
    }

    public long getSend_curriculum_id() {
        return send_curriculum_id;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public String getUser_school_code() {
        return user_school_code;
    }

    public long getWeek_index() {
        return week_index;
    }

    public String getYear_date() {
        return year_date;
    }

    public void setAdjust_flag(long adjust_flag) {
        this.adjust_flag = adjust_flag;
    }

    public void setAdjust_id(long adjust_id) {
        this.adjust_id = adjust_id;
    }

    public void setAm_name(String am_name) {
        this.am_name = am_name;
    }

    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setLesson_index(long lesson_index) {
        this.lesson_index = lesson_index;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public void setSend_curriculum_id(long send_curriculum_id) {
        this.send_curriculum_id = send_curriculum_id;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public void setUser_school_code(String user_school_code) {
        this.user_school_code = user_school_code;
    }

    public void setWeek_index(long week_index) {
        this.week_index = week_index;
    }

    public void setYear_date(String year_date) {
        this.year_date = year_date;
    }

    @Override
    public String toString() {
        // Prints all nineteen fields. CurriculumAdjustmentLogBean.toString reaches this for each
        // element of its data list.
        return "CurriculumMetaBean{" +
                "date='" + date + '\'' +
                ", year_date='" + year_date + '\'' +
                ", week_index=" + week_index +
                ", lesson_index=" + lesson_index +
                ", format_start_time='" + format_start_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", subject_id=" + subject_id +
                ", subject_name='" + subject_name + '\'' +
                ", adjust_flag=" + adjust_flag +
                ", adjust_id=" + adjust_id +
                ", user_school_code='" + user_school_code + '\'' +
                ", user_logo='" + user_logo + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", user_id=" + user_id +
                ", am_name='" + am_name + '\'' +
                ", pm_name='" + pm_name + '\'' +
                ", send_curriculum_id=" + send_curriculum_id +
                ", class_id=" + class_id +
                ", class_name='" + class_name + '\'' +
                '}';
    }
}
