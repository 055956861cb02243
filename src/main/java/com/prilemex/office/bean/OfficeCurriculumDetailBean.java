/*
 * Represents one scheduled lesson: subject, teacher, building and room, time and week position. It
 * also holds a list of OverAllInfo entries, each giving ready-made descriptions of week, lesson
 * index, room and time. Most fields are private with plain accessors; last_week, attendance_flag
 * and statistic are public, and of those only last_week also has a getter and setter. The class
 * and OverAllInfo are Serializable, so an instance can pass whole through Java serialization as
 * long as the objects it references are serializable too.
 */
package com.prilemex.office.bean;

import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.BuildingRoomInfoBean;

import java.io.Serializable;
import java.util.List;

public class OfficeCurriculumDetailBean implements Serializable {

    /**
     * Unset int ids read as 0, so an id of 0 cannot be told apart from a missing one. user_id here
     * is an int, unlike the long user_id in OfficeCurriculumAdjustApplyItemBean.
     */
    private int id;
    private int type;
    private int target_id;
    private int user_id;
    private int teacher_user_id;
    private int subject_id;
    private int building_id;
    private int building_room_id;
    /**
     * week and week_index are plain ints with no range check, and date is a separate string, so
     * none of the three is derived from the others.
     */
    private int week;
    private int week_index;
    private String date;
    private int lesson_index;
    /**
     * start_time and end_time are longs, so values above Integer.MAX_VALUE (2147483647), such as
     * millisecond timestamps, fit here where an int would overflow. Nothing checks that end_time
     * comes after start_time.
     */
    private long start_time;
    private long end_time;
    /**
     * bg_color is stored as a string and is not parsed or validated in this class.
     */
    private String bg_color;
    private String subject_name;//课程名称
    private String name;//课程节次名称，选修课程显示
    private String target_name;
    /**
     * teacher_user_info, the com.base.library.bean UserInfoBean, is stored separately from
     * teacher_user_id, and nothing here keeps the two in step.
     */
    private UserInfoBean teacher_user_info;
    private BuildingRoomInfoBean building_info;//楼栋（校区）信息
    private String building_room_name;//教室名称
    private String building_alias_name;//楼栋别名，比如1号楼，2号楼
    /**
     * format_start_time and format_end_time are independent strings; setting start_time or
     * end_time does not refresh them.
     */
    private String format_start_time;
    private String format_end_time;
    /**
     * last_week is public and is also reached through getLast_week and setLast_week, so changing
     * it either way has the same effect.
     */
    public int last_week;
    /**
     * attendance_flag is a long with no accessor and is read and written directly.
     * OfficeCurriculumDetailInfo has its own int attendance_flag beside data, and the two are not
     * linked.
     */
    public long attendance_flag;//是否需要考勤，1:需要考勤 0:不需要考勤
    public String statistic;
    /**
     * Serializing an instance also writes the overall_info list and each OverAllInfo, plus
     * teacher_user_info and building_info. If any of those objects is non-null and not
     * Serializable, writeObject throws NotSerializableException.
     */
    private List<OverAllInfo> overall_info;//课程几个整合在一起显示，时间段和教室名称

    /**
     * Each entry holds only preformatted description strings. No code here builds them from the
     * lesson's own fields, so they can differ from date, week or building_room_name.
     */
    public static class OverAllInfo implements Serializable {
        private String week_desc;//星期及年月日
        private String index_desc;//课程节次序号
        private String building_room_desc;//教室
        private String format_begin_time;//时间段

        public String getBuilding_room_desc() {
            return building_room_desc;
        }

        public String getFormat_begin_time() {
            return format_begin_time;
        }

        public String getIndex_desc() {
            return index_desc;
        }

        public String getWeek_desc() {
            return week_desc;
        }

        public void setBuilding_room_desc(String building_room_desc) {
            this.building_room_desc = building_room_desc;
        }

        public void setFormat_begin_time(String format_begin_time) {
            this.format_begin_time = format_begin_time;
        }

        public void setIndex_desc(String index_desc) {
            this.index_desc = index_desc;
        }

        public void setWeek_desc(String week_desc) {
            this.week_desc = week_desc;
        }
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBuilding_alias_name() {
        return building_alias_name;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public BuildingRoomInfoBean getBuilding_info() {
        return building_info;
    }

    public int getBuilding_room_id() {
        return building_room_id;
    }

    public String getBuilding_room_name() {
        return building_room_name;
    }

    public String getDate() {
        return date;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_start_time() {
        return format_start_time;
    }

    public int getId() {
        return id;
    }

    public int getLast_week() {
        return last_week;
    }

    public int getLesson_index() {
        return lesson_index;
    }

    public String getName() {
        return name;
    }

    public List<OverAllInfo> getOverall_info() {
        return overall_info;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getTarget_id() {
        return target_id;
    }

    public String getTarget_name() {
        return target_name;
    }

    public int getTeacher_user_id() {
        return teacher_user_id;
    }

    public UserInfoBean getTeacher_user_info() {
        return teacher_user_info;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getWeek() {
        return week;
    }

    public int getWeek_index() {
        return week_index;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBuilding_alias_name(String building_alias_name) {
        this.building_alias_name = building_alias_name;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_info(BuildingRoomInfoBean building_info) {
        this.building_info = building_info;
    }

    public void setBuilding_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setBuilding_room_name(String building_room_name) {
        this.building_room_name = building_room_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_start_time(String format_start_time) {
        this.format_start_time = format_start_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_week(int last_week) {
        this.last_week = last_week;
    }

    public void setLesson_index(int lesson_index) {
        this.lesson_index = lesson_index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverall_info(List<OverAllInfo> overall_info) {
        this.overall_info = overall_info;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public void setTeacher_user_id(int teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public void setTeacher_user_info(UserInfoBean teacher_user_info) {
        this.teacher_user_info = teacher_user_info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeek_index(int week_index) {
        this.week_index = week_index;
    }

    /**
     * Prints 26 of the fields, from id to overall_info, in declaration order, with strings in
     * single quotes. Nested objects and the list contribute their own toString text, and null
     * values print as null.
     */
    @Override
    public String toString() {
        return "OfficeCurriculumDetailBean{" +
                "id=" + id +
                ", type=" + type +
                ", target_id=" + target_id +
                ", user_id=" + user_id +
                ", teacher_user_id=" + teacher_user_id +
                ", subject_id=" + subject_id +
                ", building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", week=" + week +
                ", week_index=" + week_index +
                ", date='" + date + '\'' +
                ", lesson_index=" + lesson_index +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", bg_color='" + bg_color + '\'' +
                ", subject_name='" + subject_name + '\'' +
                ", name='" + name + '\'' +
                ", target_name='" + target_name + '\'' +
                ", teacher_user_info=" + teacher_user_info +
                ", building_info=" + building_info +
                ", building_room_name='" + building_room_name + '\'' +
                ", building_alias_name='" + building_alias_name + '\'' +
                ", format_start_time='" + format_start_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", last_week=" + last_week +
                ", overall_info=" + overall_info +
                '}';
    }
}
