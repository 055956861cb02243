/*
 * Parcelable holder for one practice set: ids linking it to a weike and a resource, a type, title,
 * an int mark_at, status and time strings, plus the list of PaperInfoBean topics. writeToParcel
 * and the Parcel constructor are a matched pair that must move the fields in the same order.
 * Topics travel as a typed list through PaperInfoBean.CREATOR, so PaperInfoBean must be
 * Parcelable. Getters and setters expose the fields directly, and toString prints all of them.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilemex.task.bean.PaperInfoBean;

import java.util.List;

/**
 * 练习信息
 */
public class ExamInfoBean implements Parcelable {
    private String id;
    private String weike_id;
    private String resource_id;
    private String type;
    private String target_id;
    private String title;
    /**
     * mark_at is the only int among the scalar fields; it is parcelled with writeInt and read back
     * with readInt at the same position.
     */
    private int mark_at;
    private String ctime;
    private String status;
    private String mark_time;
    private String format_ctime;
    /**
     * After unparcelling, this is null if a null list was written, unlike CourseRecommedInfoBean,
     * whose resource list always comes back as a list.
     */
    private List<PaperInfoBean> topics;
    /**
     * Android calls this CREATOR to rebuild ExamInfoBean objects and arrays from a Parcel.
     */
    public static final Creator<ExamInfoBean> CREATOR = new Creator<ExamInfoBean>() {
        @Override
        public ExamInfoBean createFromParcel(Parcel in) {
            return new ExamInfoBean(in);
        }

        @Override
        public ExamInfoBean[] newArray(int size) {
            return new ExamInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, since a Parcel stores values without names.
        dest.writeString(id);
        dest.writeString(weike_id);
        dest.writeString(resource_id);
        dest.writeString(type);
        dest.writeString(target_id);
        dest.writeString(title);
        dest.writeInt(mark_at);
        dest.writeString(ctime);
        dest.writeString(status);
        dest.writeString(mark_time);
        dest.writeString(format_ctime);
        // writeTypedList writes the size and then each element's own fields, without a class name
        // per item; a null list is written as -1.
        dest.writeTypedList(topics);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Mirrors writeToParcel exactly; inserting a field requires adding its write and its read at
     * the same relative position.
     */
    public ExamInfoBean(Parcel in) {
        id = in.readString();
        weike_id = in.readString();
        resource_id = in.readString();
        type = in.readString();
        target_id = in.readString();
        title = in.readString();
        mark_at = in.readInt();
        ctime = in.readString();
        status = in.readString();
        mark_time = in.readString();
        format_ctime = in.readString();
        // createTypedArrayList reads the size and builds each element with PaperInfoBean.CREATOR,
        // returning null when the stored size is -1.
        topics = in.createTypedArrayList(PaperInfoBean.CREATOR);
    }

    /**
     * Leaves all fields null or zero, so topics is null until set.
     */
    public ExamInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeike_id() {
        return weike_id;
    }

    public void setWeike_id(String weike_id) {
        this.weike_id = weike_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMark_at() {
        return mark_at;
    }

    public void setMark_at(int mark_at) {
        this.mark_at = mark_at;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public List<PaperInfoBean> getTopics() {
        // Returns the stored list itself; changes the caller makes are visible here.
        return topics;
    }

    public void setTopics(List<PaperInfoBean> topics) {
        this.topics = topics;
    }

    @Override
    public String toString() {
        // mark_at is an int but is printed inside quotes like the String fields.
        return "ExamInfoBean{" +
                "id='" + id + '\'' +
                ", weike_id='" + weike_id + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", type='" + type + '\'' +
                ", target_id='" + target_id + '\'' +
                ", title='" + title + '\'' +
                ", mark_at='" + mark_at + '\'' +
                ", ctime='" + ctime + '\'' +
                ", status='" + status + '\'' +
                ", mark_time='" + mark_time + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", topics=" + topics +
                '}';
    }
}
