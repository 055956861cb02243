/*
 * Describes an attendance group in full: its place, shift entries, special rest days and clock
 * days, feature flags, summer and winter time ranges, scope ids and member lists. Numeric values
 * such as summer_start sit beside preformatted strings such as format_summer_start, and nothing
 * here derives one from the other. toString prints every field, and the nested lists print through
 * their elements' own toString.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class OfficeAttendanceGroupDetailBean {

    /**
     * 班次位置
     */
    public OfficeAttendanceGroupPlaceBean place;
    public List<OfficeAttendanceClassScheduleBean> detail;
    /**
     * special_rest_days and special_clock_days share GroupSpeciaDay, so only the list that holds a
     * day marks it as a rest day or a clock day.
     */
    public List<GroupSpeciaDay> special_rest_days;
    public List<GroupSpeciaDay> special_clock_days;
    /**
     * is_festival is a string while the other is_ flags below are longs.
     */
    public String is_festival;
    public long id;
    public int type;
    public long user_id;
    public String name;
    public long is_outside;
    public long is_bracelet;
    public long is_smart_device;
    public long is_curriculum;
    public long is_self_attendance;
    public long summer_start;
    public long summer_end;
    public long winter_start;
    public long winter_end;
    public long school_id;
    public long project_id;
    public long node_id;
    public long status;
    public String format_summer_start;
    public String format_summer_end;
    public String format_winter_start;
    public String format_winter_end;
    /**
     * user_nr is stored as received and is not computed from users or user_ids.
     */
    public long user_nr;
    /**
     * user_ids and class_ids hold ids as strings, while user_id above is a long.
     */
    public List<String> user_ids;
    public List<String> class_ids;
    /**
     * This UserInfoBean is the com.ixmeno.attach.bean type, not the one used by the announcement
     * bean.
     */
    public List<UserInfoBean> principal;
    public List<UserInfoBean> users;

    @Override
    public String toString() {
        return "OfficeAttendanceGroupDetailBean{" +
                "id=" + id +
                ", type=" + type +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", place=" + place +
                ", detail=" + detail +
                ", is_festival='" + is_festival + '\'' +
                ", is_outside=" + is_outside +
                ", is_bracelet=" + is_bracelet +
                ", is_smart_device=" + is_smart_device +
                ", is_curriculum=" + is_curriculum +
                ", is_self_attendance=" + is_self_attendance +
                ", summer_start=" + summer_start +
                ", summer_end=" + summer_end +
                ", winter_start=" + winter_start +
                ", winter_end=" + winter_end +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", node_id=" + node_id +
                ", status=" + status +
                ", format_summer_start='" + format_summer_start + '\'' +
                ", format_summer_end='" + format_summer_end + '\'' +
                ", format_winter_start='" + format_winter_start + '\'' +
                ", format_winter_end='" + format_winter_end + '\'' +
                ", user_nr=" + user_nr +
                ", user_ids=" + user_ids +
                ", class_ids=" + class_ids +
                ", principal=" + principal +
                ", users=" + users +
                ", special_rest_days=" + special_rest_days +
                ", special_clock_days=" + special_clock_days +
                '}';
    }

    /**
     * This class implements Serializable, unlike the outer class, and holds only a long and
     * strings.
     */
    public static class GroupSpeciaDay implements Serializable {
        public long id;
        /**
         * 考勤日期
         */
        public String date;
        /**
         * 考勤方案
         */
        public String attendance_rule;
        /**
         * 人力匹配
         */
        public String workforce_id;
        /**
         * 日期所在周的星期名
         */
        public String w_name;
    }
}
