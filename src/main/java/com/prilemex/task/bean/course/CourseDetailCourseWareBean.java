/*
 * Holds one courseware entry of a course detail as public fields and lets it pass between Android
 * components as a Parcelable. writeToParcel writes eighteen strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor. The two
 * sequences must stay in step, or each later field picks up its neighbour's value. The face field
 * is typed Object and is left out of that sequence, so it is null on any copy rebuilt from a
 * parcel.
 */
package com.prilemex.task.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:课件列表数据实体类
 */
public class CourseDetailCourseWareBean implements Parcelable {
    public String id;
    public String domain;
    public String weike_id;
    public String resource_id;
    public String type;
    public String target_id;
    public String title;
    public String mark_at;
    public String ctime;
    public String status;
    public String mark_time;
    public String format_ctime;
    public String name;
    public String suffix;
    public String download_url;
    public String url;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so an instance rebuilt
     * through CREATOR keeps its default null here. Code that needs the value after parceling has
     * to set it again.
     */
    public Object face; // 不参与序列化
    public String resource_type;
    public String format_url;

    @Override
    public String toString() {
        return "CourseDetailCourseWareBean{" + "id='" + id + '\'' + ", domain='" + domain + '\'' + ", weike_id='" + weike_id + '\'' + ", resource_id='" + resource_id + '\'' + ", type='" + type + '\'' + ", target_id='" + target_id + '\'' + ", title='"
                + title + '\'' + ", mark_at='" + mark_at + '\'' + ", ctime='" + ctime + '\'' + ", status='" + status + '\'' + ", mark_time='" + mark_time + '\'' + ", format_ctime='" + format_ctime + '\'' + ", name='" + name + '\'' + ", suffix='" + suffix
                + '\'' + ", download_url='" + download_url + '\'' + ", url='" + url + '\'' + ", face=" + face + ", resource_type='" + resource_type + '\'' + ", format_url='" + format_url + '\'' + '}';
    }

    /**
     * Returns 0 because nothing written is a file descriptor, which is the only special content
     * this bitmask reports.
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
        // This write order is the parcel layout. The Parcel constructor reads the same eighteen
        // strings in exactly this order, so adding or moving a field means changing both places
        // identically. A null string is written as null and read back as null.
        dest.writeString(id);
        dest.writeString(domain);
        dest.writeString(weike_id);
        dest.writeString(resource_id);
        dest.writeString(type);
        dest.writeString(target_id);
        dest.writeString(title);
        dest.writeString(mark_at);
        dest.writeString(ctime);
        dest.writeString(status);
        dest.writeString(mark_time);
        dest.writeString(format_ctime);
        dest.writeString(name);
        dest.writeString(suffix);
        dest.writeString(download_url);
        dest.writeString(url);
        dest.writeString(resource_type);
        dest.writeString(format_url);
    }

    /**
     * 反序列化对象
     */
    public CourseDetailCourseWareBean(Parcel parcel) {
        id = parcel.readString();
        domain = parcel.readString();
        weike_id = parcel.readString();
        resource_id = parcel.readString();
        type = parcel.readString();
        target_id = parcel.readString();
        title = parcel.readString();
        mark_at = parcel.readString();
        ctime = parcel.readString();
        status = parcel.readString();
        mark_time = parcel.readString();
        format_ctime = parcel.readString();
        name = parcel.readString();
        suffix = parcel.readString();
        download_url = parcel.readString();
        url = parcel.readString();
        resource_type = parcel.readString();
        format_url = parcel.readString();
    }

    /**
     * Parcel uses this creator, and so does CourseDetailInfoBean's createTypedArrayList, to
     * rebuild each courseware entry. newArray supplies typed arrays for array-based unparceling.
     */
    public static final Parcelable.Creator<CourseDetailCourseWareBean> CREATOR = new Parcelable.Creator<CourseDetailCourseWareBean>() {
        @Override
        public CourseDetailCourseWareBean createFromParcel(Parcel source) {
            return new CourseDetailCourseWareBean(source);
        }

        @Override
        public CourseDetailCourseWareBean[] newArray(int size) {
            return new CourseDetailCourseWareBean[size];
        }
    };
}
