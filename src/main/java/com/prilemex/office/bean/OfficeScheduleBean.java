/*
 * Holds one schedule entry as mutable private fields with plain getters and setters, and lets the
 * same object serve as a row in a multi-type list adapter through getItemType. Nothing in the
 * class validates or links its fields: a setter stores the value it is given and updates no other
 * field. Nested data is held by reference: one user, three lists of people or departments, and an
 * optional detail object whose activity record repeats the activity fields kept here. toString
 * joins most fields into one line for logging.
 */
package com.prilemex.office.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.util.List;

/**
 * One schedule entry, also used as a list row; snake_case field names are kept as they stand. The
 * user and list types come from com.ixmeno.attach.bean, not the com.base.library.bean
 * UserInfoBean used by other beans in this package, so the two are not interchangeable.
 */
public class OfficeScheduleBean implements MultiItemEntity {

    /**
     * Repeat modes for cycle_mode are 0 none, day 1, week 2, month 3 and year 4, although year is
     * declared first. Compare cycle_mode with these names rather than relying on declaration
     * order.
     */
    public static final int CYCLE_MODE_NONE = 0;
    public static final int CYCLE_MODE_YEAR = 4;
    public static final int CYCLE_MODE_MONTH = 3;
    public static final int CYCLE_MODE_WEEK = 2;
    public static final int CYCLE_MODE_DAY = 1;

    /**
     * Values for week_flag, which is stored as an int rather than a boolean, so any other number
     * read in is kept and matches neither constant.
     */
    public static final int WEEK_FLAG_NO = 0;
    public static final int WEEK_FLAG_YES = 1;

    /**
     * Values for school_flag. school_status has its own 0/1 pair below, and although the numbers
     * coincide, each field should be compared with its own constants.
     */
    public static final int SCHOOL_FLAG_NO = 0;
    public static final int SCHOOL_FLAG_YES = 1;

    /**
     * 审核状态 1通过
     */
    public static final int SCHOOL_STATUS_PASS = 1;
    /**
     * 审核状态 0未通过
     */
    public static final int SCHOOL_STATUS_UNPASS = 0;

    /**
     * day_flag has no constants of its own; like the other int fields it is 0 until set.
     */
    private int day_flag;
    private int week_flag;
    /**
     * Dates and times are kept as strings and none of them is parsed here, so ordering or
     * comparing two entries needs parsing by the caller, and any of them may be null.
     */
    private String begin_date;
    private String end_date;
    private String detail_begin_time;
    private String detail_end_time;
    private String format_reminder_end_time;
    private String reminder_date;
    //id	int	自增ID
    private int id;
    //parent_id	int	父ID，表示日程关联上级日程日程
    private int parent_id;
    //type	int	0：个人日程 1：部门	2：活动
    private int type;
    //content	string	内容
    private String content;
    //user_id	int	用户ID
    private int user_id;
    //school_id	int	学校ID
    private int school_id;
    //department_id	int	部门id
    private int department_id;
    //begin_time	string	开始时间
    private String begin_time;
    //end_time	string	结束时间
    private String end_time;
    //address	string	地址
    private String address;
    //location_lat	float	纬度
    private Double location_lat;
    //location_long	float	经度
    private Double location_long;
    //building_id	int	楼宇id
    private int building_id;
    //building_room_id	int	楼宇房间id
    private int building_room_id;
    //cycle_mode	int	周期重复模式
    private int cycle_mode;
    //reminder_type	int	提醒时间，0：不提醒  1：日程开始时，2：5分钟前，3：15分钟前，4：30分钟前，5：1小时前，6
    // ：1天前
    private int reminder_type;
    //reminder_type_desc	string	提醒时间描述
    private String reminder_type_desc;
    //reminder_time	string	开始提醒时间
    private String reminder_time;
    //reminder_end_time	string	结束提醒时间
    private String reminder_end_time;
    //color_tag	string	提醒时间状态  1：#F6D37D，2：#88DFDF，3：#85C6EA，4：#BF98E2
    private String color_tag;
    //school_flag	int	用户机构分配标志 0：个人，1：机构分配
    private int school_flag;
    //school_status	int	审核状态
    private int school_status;
    //status	int	日程状态  0：未开始  1：进行中  2：已完成  9：已取消
    private int status;
    //explaination	string	日程说明
    private String explaination;

    private String webapp_detail_url;

    /**
     * user holds a single UserInfoBean while principal and participants are lists of the same
     * type; nothing here removes a person who appears in more than one of them.
     */
    private UserInfoBean user;
    private List<UserInfoBean> principal;//负责人
    private List<SchoolDepartmentBean> departments;
    private List<UserInfoBean> participants;
    /**
     * 是否选中
     */
    private Boolean isSelected;
    /**
     * The three domain strings are not part of toString, so logged output does not show them.
     */
    private String domain;
    private String domain_id;
    private String domain_webapp_url;
    /**
     * Kept as a long, like the same-named field in OfficeScheduleDetailActivityBean; the two
     * copies are independent and nothing here copies one into the other.
     */
    private long activity_flag;//0/1 1=后台关联活动, 在listitem中也有
    /**
     * A String, so it must be parsed before any arithmetic, and it is null until set.
     */
    private String activity_score;//学分
    private long activity_is_register;//0/1 1=已报名活动

    /**
     * Optional: getDetail returns null when unset, and detail.activity can be null too, so both
     * levels need a check before reading activity values.
     */
    private OfficeScheduleDetailBean detail;
    /**
     * Unlike the int point_flag, this flag is a String, so test it with "1".equals(...), since ==
     * would compare references; neither flag appears in toString.
     */
    private String key_point_flag;//'0' 不是重点的^ '1'是重点的

    public long getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(long activity_flag) {
        this.activity_flag = activity_flag;
    }

    public String getActivity_score() {
        return activity_score;
    }

    public void setActivity_score(String activity_score) {
        this.activity_score = activity_score;
    }

    public long getActivity_is_register() {
        return activity_is_register;
    }

    public void setActivity_is_register(long activity_is_register) {
        this.activity_is_register = activity_is_register;
    }

    /**
     * Returns the boxed isSelected, which is null until setSelected is called; using it directly
     * in an if unboxes it and throws NullPointerException on null.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Accepts null, which puts the row back into the unset state rather than false.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Declared among the accessors rather than with the other fields; it is an int, read
     * separately from key_point_flag.
     */
    private int point_flag;//1 = 关键点是否为日常化重点

    public int getPoint_flag() {
        return point_flag;
    }

    public void setPoint_flag(int point_flag) {
        this.point_flag = point_flag;
    }

    public OfficeScheduleDetailBean getDetail() {
        return detail;
    }

    public void setDetail(OfficeScheduleDetailBean detail) {
        this.detail = detail;
    }

    public int getDay_flag() {
        return day_flag;
    }

    public void setDay_flag(int day_flag) {
        this.day_flag = day_flag;
    }

    public int getWeek_flag() {
        return week_flag;
    }

    public void setWeek_flag(int week_flag) {
        this.week_flag = week_flag;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDetail_begin_time() {
        return detail_begin_time;
    }

    public void setDetail_begin_time(String detail_begin_time) {
        this.detail_begin_time = detail_begin_time;
    }

    public String getDetail_end_time() {
        return detail_end_time;
    }

    public void setDetail_end_time(String detail_end_time) {
        this.detail_end_time = detail_end_time;
    }

    public String getFormat_reminder_end_time() {
        return format_reminder_end_time;
    }

    public void setFormat_reminder_end_time(String format_reminder_end_time) {
        this.format_reminder_end_time = format_reminder_end_time;
    }

    public String getReminder_date() {
        return reminder_date;
    }

    public void setReminder_date(String reminder_date) {
        this.reminder_date = reminder_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    /**
     * begin_time and end_time are separate from begin_date, end_date and the detail_ times; no
     * setter derives one from another, so each pair must be set on its own.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns a boxed Double that stays null when no latitude was set; assigning it to a double
     * unboxes it and throws NullPointerException on null, and getLocation_long behaves the same
     * way.
     */
    public Double getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(Double location_lat) {
        this.location_lat = location_lat;
    }

    public Double getLocation_long() {
        return location_long;
    }

    public void setLocation_long(Double location_long) {
        this.location_long = location_long;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public int getBuilding_room_id() {
        return building_room_id;
    }

    public void setBuilding_room_id(int building_room_id) {
        this.building_room_id = building_room_id;
    }

    public int getCycle_mode() {
        return cycle_mode;
    }

    /**
     * Stores any int; a value outside 0 to 4 is kept and matches none of the CYCLE_MODE constants.
     */
    public void setCycle_mode(int cycle_mode) {
        this.cycle_mode = cycle_mode;
    }

    /**
     * Returns the stored code only; its text lives in reminder_type_desc, and setting one leaves
     * the other as it was, so update both together.
     */
    public int getReminder_type() {
        return reminder_type;
    }

    public void setReminder_type(int reminder_type) {
        this.reminder_type = reminder_type;
    }

    public String getReminder_type_desc() {
        return reminder_type_desc;
    }

    public void setReminder_type_desc(String reminder_type_desc) {
        this.reminder_type_desc = reminder_type_desc;
    }

    public String getReminder_time() {
        return reminder_time;
    }

    public void setReminder_time(String reminder_time) {
        this.reminder_time = reminder_time;
    }

    public String getReminder_end_time() {
        return reminder_end_time;
    }

    public void setReminder_end_time(String reminder_end_time) {
        this.reminder_end_time = reminder_end_time;
    }

    /**
     * Holds the tag code as a String, not a color; mapping a code such as "2" to its color is left
     * to the caller.
     */
    public String getColor_tag() {
        return color_tag;
    }

    public void setColor_tag(String color_tag) {
        this.color_tag = color_tag;
    }

    public int getSchool_flag() {
        return school_flag;
    }

    public void setSchool_flag(int school_flag) {
        this.school_flag = school_flag;
    }

    public int getSchool_status() {
        return school_status;
    }

    public void setSchool_status(int school_status) {
        this.school_status = school_status;
    }

    /**
     * Returns the raw code; since cancelled is 9, not 3, a range test such as status <= 2 excludes
     * cancelled entries along with any unknown codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExplaination() {
        return explaination;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, not a copy, or null if never set; adding to or clearing it
     * changes this bean. getDepartments and getParticipants work the same way.
     */
    public List<UserInfoBean> getPrincipal() {
        return principal;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * through this bean.
     */
    public void setPrincipal(List<UserInfoBean> principal) {
        this.principal = principal;
    }

    public List<SchoolDepartmentBean> getDepartments() {
        return departments;
    }

    public void setDepartments(List<SchoolDepartmentBean> departments) {
        this.departments = departments;
    }

    public List<UserInfoBean> getParticipants() {
        return participants;
    }

    public void setParticipants(List<UserInfoBean> participants) {
        this.participants = participants;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public String getDomain_webapp_url() {
        return domain_webapp_url;
    }

    public void setDomain_webapp_url(String domain_webapp_url) {
        this.domain_webapp_url = domain_webapp_url;
    }

    /**
     * Always returns 1, whatever the schedule's type or status, so in a multi-type adapter every
     * instance maps to the layout registered for type 1, and schedules cannot be told apart by
     * view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Quotes string fields and prints numbers bare; user, the three lists and detail are printed
     * through their own toString, and a null field prints as null rather than throwing.
     */
    @Override
    public String toString() {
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

    public String getKey_point_flag() {
        return key_point_flag;
    }

    public void setKey_point_flag(String key_point_flag) {
        this.key_point_flag = key_point_flag;
    }
}
