/*
 * Models the detail of one attendance application: the applicant, the group, the date and reason,
 * the clock records it concerns and the chain of approval steps. Gson fills it by field name,
 * except where @SerializedName remaps a key. The key details lands in clockRecord and the key deal
 * lands in listApproval, so renaming those two Java fields leaves parsing unchanged, while editing
 * the annotation strings breaks it.
 */
package com.prilemex.office.bean;

import com.google.gson.annotations.SerializedName;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;

import java.io.Serializable;
import java.util.List;

public class OfficeAttendanceApplyDetailBean {

    public long status;
    public String user_id;
    public long user_type;
    public String group;
    public String week;
    public String format_date;
    public String format_ctime;
    public String reason;
    public String workforce_manage;
    public String work_time;
    public Resource resource;

    public User user;

    public long clock_nr;

    @SerializedName("details")
    public List<AttendanceClockRecord> clockRecord;
    @SerializedName("deal")
    public List<AttendanceApplyApproval> listApproval;

    /**
     * This is the only type in this file that implements Serializable. Its fields are all longs
     * and strings, so an instance can pass whole through Java serialization.
     */
    public static class AttendanceClockRecord implements Serializable {

        public long clock_index;
        public long status;
        public long modify_status;
        public String attendance_time;// 考勤应打卡时间
        public String explanation;
        public String clock_time; // 打卡时间
        public String device;// 打卡设备
        public String address;

    }

    /**
     * One approval step. deal_info is a list of plain strings, and the attachments come through
     * DealResource.
     */
    public static class AttendanceApplyApproval {
        public String format_ctime;
        public long status;
        public List<String> deal_info;
        public User user;
        public DealResource resource;
        public String explanation;
        public String deal_description;

        @Override
        public String toString() {
            return "AttendanceApplyApproval{" +
                    "format_ctime='" + format_ctime + '\'' +
                    ", status=" + status +
                    ", deal_info=" + deal_info +
                    ", user=" + user +
                    ", resource=" + resource +
                    ", explanation='" + explanation + '\'' +
                    ", deal_description='" + deal_description + '\'' +
                    '}';
        }
    }
    /**
     * DealResource names its image list images, while Resource below names it image. The two
     * classes read different keys, so merging them would drop one of the lists.
     */
    public static class DealResource {
        public List<ResourceInfoNewTBean> audios;
        public List<ResourceInfoNewTBean> enclosures;
        public List<ResourceInfoNewTBean> images;
    }
    public static class Resource {
        public List<ResourceInfoNewTBean> audios;
        public List<ResourceInfoNewTBean> enclosures;
        public List<ResourceInfoNewTBean> image;
    }
    /**
     * uid is numeric here, while the application's own user_id above is a string.
     */
    public static class User {
        public String name;
        public long uid;
        public String logo;
    }
}
