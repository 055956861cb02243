/*
 * Models one school calendar or schedule entry, with recurrence, reminder, location, people and
 * optional activity fields, and exposes it to a multi-type RecyclerView adapter through
 * MultiItemEntity. All state is private and reached through plain getters and setters that store
 * and return values as given, with no validation or copying. Many int fields default to 0, the
 * same value as the NO, NONE and UNPASS constants, so an entry whose field was never filled reads
 * as not flagged, not recurring and not passed. getItemType reports 1 for every instance, letting
 * the adapter tell these rows from other item kinds.
 */
package com.prilemex.office.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.bean.OfficeScheduleDetailBean;

import java.util.List;

public class ScheduleEntity implements MultiItemEntity {

    //星期标志 否
    public static final int WEEK_FLAG_NO = 0;
    //星期标志 是
    public static final int WEEK_FLAG_YES = 1;

    //循环都没有
    public static final int CYCLE_MODE_NONE = 0;
    //循环都是按天
    public static final int CYCLE_MODE_DAY = 1;
    //循环都是按周循环
    public static final int CYCLE_MODE_WEEK = 2;
    //循环都是按月
    public static final int CYCLE_MODE_MONTH = 3;
    //循环都是按年
    public static final int CYCLE_MODE_YEAR = 4;

    //学校标志 否
    public static final int SCHOOL_FLAG_NO = 0;
    //学校标志 是
    public static final int SCHOOL_FLAG_YES = 1;

    //学校状态 通过
    public static final int SCHOOL_STATUS_PASS = 1;
    //学校状态 未通过
    public static final int SCHOOL_STATUS_UNPASS = 0;


    //校历类型描述
    private String reminder_type_desc;
    //状态
    private int status;
    //颜色标签
    private String color_tag;
    //日期
    private String reminder_date;
    //地址
    private String address;
    //循环方式
    private int cycle_mode;
    //地点ID
    private int building_id;
    //提醒结束时间
    private String reminder_end_time;
    //父级id
    private int parent_id;
    //详情地址
    private String webapp_detail_url;
    //说明
    private String explaination;
    //时间提醒
    private int reminder_type;
    //校历类型
    private int type;
    //起始时间
    private String begin_time;
    /**
     * reminder_time has no comment of its own; like the other time fields it is kept as a String
     * and never parsed here.
     */
    private String reminder_time;
    //结束日期
    private String end_date;
    /**
     * Primitive int, so an absent room id reads as 0 rather than null.
     */
    private int building_room_id;
    //开始日期
    private String begin_date;
    //日程内容
    private String content;
    //开始时间
    private String detail_begin_time;
    //学校标志
    private int school_flag;
    //结束时间
    private String end_time;
    //经度
    private Double location_long;
    //纬度
    private Double location_lat;
    //学校状态
    private int school_status;
    //结束时间
    private String detail_end_time;
    //天标志
    private int day_flag;
    //用户id
    private int user_id;
    //提醒结束时间
    private String format_reminder_end_time;
    //日程id
    private int id;
    //部门id
    private int department_id;
    //学校id
    private int school_id;
    //周标志
    private int week_flag;
    /**
     * user holds a single UserInfoBean while principal and participants hold lists of the same
     * type.
     */
    private UserInfoBean user;//表示用户
    private List<UserInfoBean> principal;//负责人
    private List<SchoolDepartmentBean> departments;//部门
    private List<UserInfoBean> participants;//参与人

    /**
     * Boxed Boolean starts as null, not false; unboxing getSelected() directly in a condition
     * throws NullPointerException until setSelected has been called with a value.
     */
    private Boolean isSelected;//校历中用来判断是否被选中的标记

    //=== 活动字段
    private String activity_score;//活动积分
    /**
     * activity_is_register and activity_flag are long, so they default to 0 and cannot carry null.
     */
    private long activity_is_register;//参加
    private long activity_flag;//标志

    /**
     * The three domain fields are unchecked Strings and are left out of toString.
     */
    private String domain_webapp_url;
    private String domain_id;
    private String domain;
    /**
     * detail is a nested OfficeScheduleDetailBean held by reference; it stays null until set.
     */
    private OfficeScheduleDetailBean detail;


    //校历日程中需要用到的属性
    public Boolean getSelected() {
        // Returns the boxed flag as is, possibly null.
        return isSelected;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }


    public long getActivity_flag() {
        return activity_flag;
    }

    /**
     * Returns 0 when never set.
     */
    public long getActivity_is_register() {
        return activity_is_register;
    }

    public String getActivity_score() {
        return activity_score;
    }

    public String getAddress() {
        return address;
    }

    public String getBegin_date() {
        return begin_date;
    }

    /**
     * Kept as the raw String; parsing it into a time is left to callers.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public int getBuilding_room_id() {
        return building_room_id;
    }

    public String getColor_tag() {
        return color_tag;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns whatever was stored; nothing limits it to the 0 to 4 range of the CYCLE_MODE
     * constants.
     */
    public int getCycle_mode() {
        return cycle_mode;
    }

    /**
     * Defaults to 0; no constants are declared for this flag.
     */
    public int getDay_flag() {
        return day_flag;
    }

    public int getDepartment_id() {
        return department_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * entity.
     */
    public List<SchoolDepartmentBean> getDepartments() {
        return departments;
    }

    /**
     * May be null; check before reading detail fields.
     */
    public OfficeScheduleDetailBean getDetail() {
        return detail;
    }

    public String getDetail_begin_time() {
        return detail_begin_time;
    }

    public String getDetail_end_time() {
        return detail_end_time;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getDomain_webapp_url() {
        return domain_webapp_url;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExplaination() {
        return explaination;
    }

    public String getFormat_reminder_end_time() {
        return format_reminder_end_time;
    }

    /**
     * Primitive int, 0 when the id was never set.
     */
    public int getId() {
        return id;
    }

    /**
     * Boxed Double, so an entry without coordinates returns null; unboxing into a double without a
     * null check throws.
     */
    public Double getLocation_lat() {
        return location_lat;
    }

    /**
     * May return null for the same reason as getLocation_lat.
     */
    public Double getLocation_long() {
        return location_long;
    }

    /**
     * 0 when no parent id was set, since an int cannot be null.
     */
    public int getParent_id() {
        return parent_id;
    }

    /**
     * Same stored list, not a copy; null if never set.
     */
    public List<UserInfoBean> getParticipants() {
        return participants;
    }

    /**
     * Same stored list, not a copy; null if never set.
     */
    public List<UserInfoBean> getPrincipal() {
        return principal;
    }

    public String getReminder_date() {
        return reminder_date;
    }

    public String getReminder_end_time() {
        return reminder_end_time;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    public int getReminder_type() {
        return reminder_type;
    }

    public String getReminder_type_desc() {
        return reminder_type_desc;
    }

    /**
     * Defaults to 0, equal to SCHOOL_FLAG_NO.
     */
    public int getSchool_flag() {
        return school_flag;
    }

    public int getSchool_id() {
        return school_id;
    }

    /**
     * Defaults to 0, which equals SCHOOL_STATUS_UNPASS; PASS is 1.
     */
    public int getSchool_status() {
        return school_status;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Single user bean, null if never set.
     */
    public UserInfoBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Defaults to 0, equal to WEEK_FLAG_NO.
     */
    public int getWeek_flag() {
        return week_flag;
    }


    public void setActivity_flag(long activity_flag) {
        this.activity_flag = activity_flag;
    }

    public void setActivity_is_register(long activity_is_register) {
        this.activity_is_register = activity_is_register;
    }

    public void setActivity_score(String activity_score) {
        this.activity_score = activity_score;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    /**
     * Stored as any String; its format is not checked.
     */
    public void setColor_tag(String color_tag) {
        this.color_tag = color_tag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the value unchecked, so a value outside 0 to 4 is kept as given.
     */
    public void setCycle_mode(int cycle_mode) {
        this.cycle_mode = cycle_mode;
    }

    public void setDay_flag(int day_flag) {
        this.day_flag = day_flag;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change this entity too.
     */
    public void setDepartments(List<SchoolDepartmentBean> departments) {
        this.departments = departments;
    }

    public void setDetail(OfficeScheduleDetailBean detail) {
        this.detail = detail;
    }

    public void setDetail_begin_time(String detail_begin_time) {
        this.detail_begin_time = detail_begin_time;
    }

    public void setDetail_end_time(String detail_end_time) {
        this.detail_end_time = detail_end_time;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setDomain_webapp_url(String domain_webapp_url) {
        this.domain_webapp_url = domain_webapp_url;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    public void setFormat_reminder_end_time(String format_reminder_end_time) {
        this.format_reminder_end_time = format_reminder_end_time;
    }

    /**
     * Overwrites the id; nothing here keeps it unique.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null is allowed and clears the latitude.
     */
    public void setLocation_lat(Double location_lat) {
        this.location_lat = location_lat;
    }

    public void setLocation_long(Double location_long) {
        this.location_long = location_long;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Keeps the caller's list reference.
     */
    public void setParticipants(List<UserInfoBean> participants) {
        this.participants = participants;
    }

    public void setPrincipal(List<UserInfoBean> principal) {
        this.principal = principal;
    }

    public void setReminder_date(String reminder_date) {
        this.reminder_date = reminder_date;
    }

    public void setReminder_end_time(String reminder_end_time) {
        this.reminder_end_time = reminder_end_time;
    }

    public void setReminder_time(String reminder_time) {
        this.reminder_time = reminder_time;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
    }

    public void setReminder_type_desc(String reminder_type_desc) {
        this.reminder_type_desc = reminder_type_desc;
    }

    public void setSchool_flag(int school_flag) {
        this.school_flag = school_flag;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    /**
     * No check that the value is one of the SCHOOL_STATUS constants.
     */
    public void setSchool_status(int school_status) {
        this.school_status = school_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWeek_flag(int week_flag) {
        this.week_flag = week_flag;
    }

    @Override
    public String toString() {
        // Builds a debug string labelled OfficeScheduleBean rather than the class name, so look
        // for that label in logs; domain, domain_id and domain_webapp_url are not printed, nested
        // beans and lists print through their own toString, and null fields print as the word
        // null.
        return "OfficeScheduleBean{" +
                "id=" + id +
                ", parent_id=" + parent_id +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", department_id=" + department_id +
                ", week_flag=" + week_flag +
                ", day_flag=" + day_flag +
                ", begin_time='" + begin_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", address='" + address + '\'' +
                ", location_lat=" + location_lat +
                ", location_long=" + location_long +
                ", building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", cycle_mode=" + cycle_mode +
                ", reminder_type=" + reminder_type +
                ", reminder_type_desc='" + reminder_type_desc + '\'' +
                ", reminder_time='" + reminder_time + '\'' +
                ", reminder_end_time='" + reminder_end_time + '\'' +
                ", color_tag='" + color_tag + '\'' +
                ", school_flag=" + school_flag +
                ", school_status=" + school_status +
                ", status=" + status +
                ", explaination='" + explaination + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", begin_date='" + begin_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", detail_begin_time='" + detail_begin_time + '\'' +
                ", detail_end_time='" + detail_end_time + '\'' +
                ", format_reminder_end_time='" + format_reminder_end_time + '\'' +
                ", reminder_date='" + reminder_date + '\'' +
                ", user=" + user +
                ", principal=" + principal +
                ", departments=" + departments +
                ", participants=" + participants +
                ", isSelected=" + isSelected +
                ", activity_flag=" + activity_flag +
                ", activity_score='" + activity_score + '\'' +
                ", activity_is_register=" + activity_is_register +
                ", detail=" + detail +
                '}';
    }

    /**
     * Fixed type 1 for every schedule entry, so any adapter showing these rows needs a layout
     * registered for type 1; rows of another kind need another MultiItemEntity.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
