/*
 * Carries one curriculum adjustment record between Android components as a Parcelable, including
 * sender and receiver details and a list of CurriculumMetaBean entries. A Parcel holds no field
 * names, so the Parcel constructor and writeToParcel must walk the fields in the same order with
 * the same types. CREATOR is what the platform calls to rebuild an instance from that stream.
 * Every instance field is public and also has a getter and setter that read or assign it directly,
 * with no checks. The nested list goes through the Parcel element by element with each class name,
 * so CurriculumMetaBean must itself stay Parcelable.
 */
package com.prilemex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CurriculumAdjustmentLogBean implements Parcelable{


    public long  id;
    public long  session_id;
    public long  adjust_type; // 调休类型
    public long  send_curriculum_id; // 发起调课时的教师调休的课的id
    public long  recv_curriculum_id; // 被调课的教师调休的课的id
    public long  send_uid;
    public long  recv_uid;
    public long  subject_id; // 调休涉及的学科id
    public String detail; // 调休的具体描述
    public long  class_id; // 调休涉及的班级id
    public long  school_id; // 调休涉及的学校id
    public long semester_id; // 调休涉及的学期id
    public long status; // 调休状态
    public String recv_user_logo; // 被调休人用户头像
    public String recv_teacher_name; // 被调休人姓名
    public String recv_school_code; // 被调休人所在学校
    public String send_user_logo; // 发起调课人头像
    public String send_teacher_name; // 发起调课人姓名
    public String send_school_code; // 发起调课人学校
    public String class_name; // 调课年级班级名称
    public String format_ctime; // 调课创建时间
    /**
     * Travels as a long between format_ctime and the isChecked byte, so any change to its type
     * must be made in both parcel methods.
     */
    public long   adjust_log_count;

    /**
     * Crosses the Parcel as one byte, 1 for true and 0 for false, but is left out of toString, so
     * logged output never shows it.
     */
    public boolean isChecked;

    /**
     * Null is allowed. writeList then writes a length of -1 and readArrayList returns null, so
     * callers of getData must handle a missing list.
     */
    public ArrayList<CurriculumMetaBean> data ;


    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A read
     * out of order does not fail at once but shifts every later read onto the wrong bytes; for
     * example, swapping the reads of detail and class_id would read a long where a string was
     * written.
     */
    public CurriculumAdjustmentLogBean(Parcel in) {
        id = in.readLong();
        session_id = in.readLong();
        adjust_type = in.readLong();
        send_curriculum_id = in.readLong();
        recv_curriculum_id = in.readLong();
        send_uid = in.readLong();
        recv_uid = in.readLong();
        subject_id = in.readLong();
        detail = in.readString();
        class_id = in.readLong();
        school_id = in.readLong();
        semester_id = in.readLong();
        status = in.readLong();
        recv_user_logo = in.readString();
        recv_teacher_name = in.readString();
        recv_school_code = in.readString();
        send_user_logo = in.readString();
        send_teacher_name = in.readString();
        send_school_code = in.readString();
        class_name = in.readString();
        format_ctime = in.readString();
        adjust_log_count = in.readLong();
        // Any non-zero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        isChecked = in.readByte() != 0 ;
        // The class loader of CurriculumMetaBean is passed so that each element, stored with its
        // class name, can be found and built through that class's CREATOR. The raw list that comes
        // back is assigned to the typed field without checking its elements.
        data = in.readArrayList(CurriculumMetaBean.class.getClassLoader());

    }

    /**
     * Android looks up this field by the exact name CREATOR when it unparcels, so it must keep
     * that name and stay public static final.
     */
    public static final Creator<CurriculumAdjustmentLogBean> CREATOR = new Creator<CurriculumAdjustmentLogBean>() {
        @Override
        public CurriculumAdjustmentLogBean createFromParcel(Parcel in) {
            return new CurriculumAdjustmentLogBean(in);
        }

        @Override
        public CurriculumAdjustmentLogBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new CurriculumAdjustmentLogBean[size];
        }
    };

    /**
     * Returns the same object as the CREATOR field and adds nothing beyond it.
     */
    public static Creator<CurriculumAdjustmentLogBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    /**
     * Writes 23 values in the layout the Parcel constructor reads back: longs and strings
     * interleaved, then isChecked as a single byte, then the data list last. Any change here needs
     * the same change in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(session_id);
        dest.writeLong(adjust_type);
        dest.writeLong(send_curriculum_id);
        dest.writeLong(recv_curriculum_id);
        dest.writeLong(send_uid);
        dest.writeLong(recv_uid);
        dest.writeLong(subject_id);
        dest.writeString(detail);
        dest.writeLong(class_id);
        dest.writeLong(school_id);
        dest.writeLong(semester_id);
        dest.writeLong(status);
        dest.writeString(recv_user_logo);
        dest.writeString(recv_teacher_name);
        dest.writeString(recv_school_code);
        dest.writeString(send_user_logo);
        dest.writeString(send_teacher_name);
        dest.writeString(send_school_code);
        dest.writeString(class_name);
        dest.writeString(format_ctime);
        dest.writeLong(adjust_log_count);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        // Written last because the constructor reads it last. Each element is written as its class
        // name followed by its own writeToParcel output.
        dest.writeList(data);
        
    }

    public long getAdjust_log_count() {
        return adjust_log_count;
    }

    public long getAdjust_type() {
        return adjust_type;
    }

    public long getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list show in this
     * bean.
     */
    public ArrayList<CurriculumMetaBean> getData() {
        return data;
    }

    public String getDetail() {
        return detail;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getId() {
        return id;
    }

    public long getRecv_curriculum_id() {
        return recv_curriculum_id;
    }


    public String getRecv_school_code() {
        return recv_school_code;
    }

    public String getRecv_teacher_name() {
        return recv_teacher_name;
    }

    public long getRecv_uid() {
        return recv_uid;
    }

    public String getRecv_user_logo() {
        return recv_user_logo;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getSemester_id() {
        return semester_id;
    }

    public long getSend_curriculum_id() {
        return send_curriculum_id;
    }

    public String getSend_school_code() {
        return send_school_code;
    }

    public String getSend_teacher_name() {
        return send_teacher_name;
    }

    public long getSend_uid() {
        return send_uid;
    }

    public String getSend_user_logo() {
        return send_user_logo;
    }

    public long getSession_id() {
        return session_id;
    }


    public void setAdjust_log_count(long adjust_log_count) {
        this.adjust_log_count = adjust_log_count;
    }

    public void setAdjust_type(long adjust_type) {
        this.adjust_type = adjust_type;
    }

    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Stores the caller's list by reference, so a later change to that list shows up here.
     */
    public void setData(ArrayList<CurriculumMetaBean> data) {
        this.data = data;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setRecv_curriculum_id(long recv_curriculum_id) {
        this.recv_curriculum_id = recv_curriculum_id;
    }

    public void setRecv_school_code(String recv_school_code) {
        this.recv_school_code = recv_school_code;
    }

    public void setRecv_teacher_name(String recv_teacher_name) {
        this.recv_teacher_name = recv_teacher_name;
    }

    public void setRecv_uid(long recv_uid) {
        this.recv_uid = recv_uid;
    }

    public void setRecv_user_logo(String recv_user_logo) {
        this.recv_user_logo = recv_user_logo;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setSemester_id(long semester_id) {
        this.semester_id = semester_id;
    }

    public void setSend_curriculum_id(long send_curriculum_id) {
        this.send_curriculum_id = send_curriculum_id;
    }

    public void setSend_school_code(String send_school_code) {
        this.send_school_code = send_school_code;
    }

    public void setSend_teacher_name(String send_teacher_name) {
        this.send_teacher_name = send_teacher_name;
    }

    public void setSend_uid(long send_uid) {
        this.send_uid = send_uid;
    }

    public void setSend_user_logo(String send_user_logo) {
        this.send_user_logo = send_user_logo;
    }

    public void setSession_id(long session_id) {
        this.session_id = session_id;
    }


    public long getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists every field except isChecked. data prints through each CurriculumMetaBean's own
        // toString.
        return "CurriculumAdjustmentLogBean{" +
                "id=" + id +
                ", session_id=" + session_id +
                ", adjust_type=" + adjust_type +
                ", send_curriculum_id=" + send_curriculum_id +
                ", recv_curriculum_id=" + recv_curriculum_id +
                ", send_uid=" + send_uid +
                ", recv_uid=" + recv_uid +
                ", subject_id=" + subject_id +
                ", detail='" + detail + '\'' +
                ", class_id=" + class_id +
                ", school_id=" + school_id +
                ", semester_id=" + semester_id +
                ", status=" + status +
                ", recv_user_logo='" + recv_user_logo + '\'' +
                ", recv_teacher_name='" + recv_teacher_name + '\'' +
                ", recv_school_code='" + recv_school_code + '\'' +
                ", send_user_logo='" + send_user_logo + '\'' +
                ", send_teacher_name='" + send_teacher_name + '\'' +
                ", send_school_code='" + send_school_code + '\'' +
                ", class_name='" + class_name + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", adjust_log_count=" + adjust_log_count +
                ", data=" + data +
                '}';
    }
}
