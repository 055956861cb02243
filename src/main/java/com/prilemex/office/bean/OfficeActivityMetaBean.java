/*
 * Holds one activity record as plain mutable state: raw timestamps as longs, their display strings
 * as separate Strings, numeric flags and counters, and nested lists and beans. Each of the 67
 * private fields has a getter and a setter that copy the value in or out without checks or
 * conversion. participant_data is a public field with neither. Nothing in the class derives one
 * field from another, so a caller that changes begin_time must also set format_begin_time and
 * rest_activity_time itself. toString dumps most fields for logging.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.TeachTeachingInfo;
import com.ixmeno.attach.bean.EquipmentMetaBean;

import java.util.List;

/**
 * 活动描述
 */

public class OfficeActivityMetaBean {


    /**
     * id : 序号
     * auth_id : 审核Id
     * participant_id : 参与的用户id
     * title : 标题
     * face_md : 封面
     * domain : 域id
     * begin_time : 开始时间，时间戳
     * end_time : 结束时间，时间戳
     * register_start_time : 报名开始时间
     * register_end_time : 报名结束时间
     * address : 地址
     * location_lat:纬度
     * location_long：经度
     * building_id：教学楼
     * building_room_id：教室ID
     * content : 内容
     * score : 学分
     * comment_flag : 是否可以评论
     * live_room_id :直播间id
     * user_id : 发起人id
     * school_id : 学校id
     * project_id : 专业id
     * node_id : 年级id
     * ctime : 创建时间，时间戳
     * mtime : 编辑时间，时间戳
     * status: 状态
     * face_url : 封面地址
     * format_begin_time : 开始时间
     * format_end_time : 结束时间
     * format_register_start_time:报名开始时间
     * format_register_end_time：报名结束时间
     * activity_is_enroll：是否执行报名
     * rest_activity_time : 距离活动还有多少秒
     * rest_register_time :距离报名结束还有多少秒
     * auth_info : 审核信息
     * count_participant：活动参与人数
     * activity_status:活动状态
     * enroll_nr:会议文件数量
     * register_nr:会议签到数量
     * all_register_nr:所有人签到数量
     * webapp_detail_url:详情h5地址
     * registration_id:自己签到id
     * sign_out_id:自己签出id
     * join_num:自己提交数量
     * viewType:视图类型
     * activity_status_desc:活动状态描述
     * join_status_desc:用户参与状态描述
     * teaching_info:教学对象
     * is_need_sign_out: 是否需要签出
     * sign_out_start_time: 签出起始时间戳
     * sign_out_end_time： 签出结束时间戳
     * is_qrcode_register:是否用扫码签到
     * is_equipment_register:是否用设备签到
     * equipment_ids:设备id
     * equipment_data: 设备数据
     * format_sign_out_start_time:签出开始的string类型
     * format_sign_out_end_time: 签出结束的string类型
     * is_enroll：是否报名
     * registration_item_id:签到记录id
     * is_register: 签到状态
     * sign_out_item_id;签出记录id
     * is_sign_out:签出状态
     * now_is_register:当前签到状态
     * now_is_sign_out 当前签出状态
     */

    private long id;
    /**
     * Held as int, unlike the long ids around it, so values beyond the 32-bit range cannot be
     * stored. setAuth_id takes an int to match, and participant_id is the same.
     */
    private int auth_id;
    private int participant_id;
    private String title;
    private String face_md;
    /**
     * A primitive left unset reads 0, the same as an explicit 0; this holds for every primitive
     * field in the class.
     */
    private long domain;
    /**
     * Raw timestamp whose text form lives in format_begin_time. Nothing here converts between the
     * two, so setting one leaves the other unchanged. end_time and the two register times pair
     * with their format_* fields the same way.
     */
    private long begin_time;
    private long end_time;
    private long register_start_time;
    private long register_end_time;
    private String address;
    /**
     * These are the only numeric fields here that can be null. An absent coordinate reads as null
     * rather than 0.0, and unboxing it into a double throws NullPointerException.
     */
    private Double location_lat;
    private Double location_long;
    private long building_id;//教学楼id
    private long building_room_id;//教室id
    private String content;
    /**
     * Whole-number score; fractional values cannot be held.
     */
    private long score;
    /**
     * comment_flag, status and activity_status are ints, and the is_* fields further down are
     * longs. None is a boolean, so the meaning of each value is decided by the code that reads it.
     */
    private int comment_flag;
    private long live_room_id;
    private long user_id;
    private long school_id;
    private long project_id;
    private long node_id;
    /**
     * ctime and mtime have no formatted copy in this class, unlike begin_time and end_time.
     */
    private long ctime;
    private long mtime;
    private int status;
    private String face_url;
    /**
     * Display text stored next to the raw timestamp. There is no formatting code here, so a caller
     * showing dates must set both values consistently.
     */
    private String format_begin_time;
    private String format_end_time;
    private String format_register_start_time;
    private String format_register_end_time;
    /**
     * Stored snapshot: it is not recomputed from begin_time or the clock, and it stays at its last
     * set value as time passes. rest_register_time behaves the same.
     */
    private long rest_activity_time;
    private long rest_register_time;
    /**
     * List held by reference; null if never set.
     */
    private List<BaseIdNameBean> auth_info;
    private long count_participant;
    /**
     * activity_status and activity_status_desc are separate fields with no link in code, so
     * updating one leaves the other as it was. user_join_status and join_status_desc pair the same
     * way.
     */
    private int activity_status;
    private int user_join_status;
    /**
     * enroll_nr, register_nr and all_register_nr are independent counters. Nothing here relates
     * their values to each other or to count_participant.
     */
    private long enroll_nr;
    private long register_nr;
    private long all_register_nr;
    /**
     * Plain text; not parsed or checked as a URL.
     */
    private String webapp_detail_url;
    private long registration_id;//自己
    private long sign_out_id;
    private long join_num;
    private int viewType;
    private String activity_status_desc;
    private String join_status_desc;
    /**
     * Nested object held by reference and printed through its own toString; null if never set.
     */
    private TeachTeachingInfo teaching_info;
    private long activity_is_enroll;
    /**
     * A long rather than a boolean. The sign-out window in sign_out_start_time and
     * sign_out_end_time is stored whatever its value, since no code here clears or checks those
     * times. The window's text forms in format_sign_out_* are likewise unsynced.
     */
    private long is_need_sign_out;
    private long sign_out_start_time;
    private long sign_out_end_time;
    /**
     * is_qrcode_register and is_equipment_register are independent longs, so both may be nonzero
     * at once; this class does not enforce one registration method.
     */
    private long is_qrcode_register;
    private long is_equipment_register;
    /**
     * equipment_ids and equipment_data are two separate lists. No code here keeps them the same
     * length or in matching order.
     */
    private List<String> equipment_ids;
    private List<EquipmentMetaBean> equipment_data;
    /**
     * department_name and department_id have accessors like the other fields but are left out of
     * toString, so they do not appear in logged output.
     */
    private String department_name;
    private long department_id;
    private String format_sign_out_start_time;
    private String format_sign_out_end_time;
    /**
     * is_enroll is separate from activity_is_enroll, and is_register and is_sign_out are separate
     * from now_is_register and now_is_sign_out. Each is set and read on its own.
     */
    private long is_enroll;
    private long registration_item_id;
    private long is_register;
    private long sign_out_item_id;
    private long is_sign_out;
    private long now_is_register;
    private long now_is_sign_out;


    //考试详情信息
    public ParticipantDataBean participant_data;

    /**
     * Getters return the stored value as is: primitives give 0 if never set, and object and list
     * fields give null. participant_data has no getter and is read directly as a public field.
     */
    public long getActivity_is_enroll() {
        return activity_is_enroll;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public String getActivity_status_desc() {
        return activity_status_desc;
    }

    public String getAddress() {
        return address;
    }

    public long getAll_register_nr() {
        return all_register_nr;
    }

    public int getAuth_id() {
        return auth_id;
    }

    /**
     * Returns the list this bean holds, not a copy, so adding or removing items through the result
     * changes this bean's state. It may be null.
     */
    public List<BaseIdNameBean> getAuth_info() {
        return auth_info;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getBuilding_id() {
        return building_id;
    }

    public long getBuilding_room_id() {
        return building_room_id;
    }

    public int getComment_flag() {
        return comment_flag;
    }

    public String getContent() {
        return content;
    }

    public long getCount_participant() {
        return count_participant;
    }

    public long getCtime() {
        return ctime;
    }

    public long getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public long getDomain() {
        return domain;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getEnroll_nr() {
        return enroll_nr;
    }

    /**
     * Like getAuth_info, this returns the live list, possibly null; getEquipment_ids is the same.
     */
    public List<EquipmentMetaBean> getEquipment_data() {
        return equipment_data;
    }

    public List<String> getEquipment_ids() {
        return equipment_ids;
    }

    public String getFace_md() {
        return face_md;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getFormat_begin_time() {
        return format_begin_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_register_end_time() {
        return format_register_end_time;
    }

    public String getFormat_register_start_time() {
        return format_register_start_time;
    }

    public String getFormat_sign_out_end_time() {
        return format_sign_out_end_time;
    }

    public String getFormat_sign_out_start_time() {
        return format_sign_out_start_time;
    }

    public long getId() {
        return id;
    }

    public long getIs_enroll() {
        return is_enroll;
    }

    public long getIs_equipment_register() {
        return is_equipment_register;
    }

    public long getIs_need_sign_out() {
        return is_need_sign_out;
    }

    public long getIs_qrcode_register() {
        return is_qrcode_register;
    }

    public long getIs_register() {
        return is_register;
    }

    public long getIs_sign_out() {
        return is_sign_out;
    }

    public long getJoin_num() {
        return join_num;
    }

    public String getJoin_status_desc() {
        return join_status_desc;
    }

    public long getLive_room_id() {
        return live_room_id;
    }

    /**
     * Returns null when no latitude was set, and assigning that to a double throws
     * NullPointerException. getLocation_long behaves the same.
     */
    public Double getLocation_lat() {
        return location_lat;
    }

    public Double getLocation_long() {
        return location_long;
    }

    public long getMtime() {
        return mtime;
    }

    public long getNode_id() {
        return node_id;
    }

    public long getNow_is_register() {
        return now_is_register;
    }

    public long getNow_is_sign_out() {
        return now_is_sign_out;
    }

    public int getParticipant_id() {
        return participant_id;
    }

    public long getProject_id() {
        return project_id;
    }

    public long getRegister_end_time() {
        return register_end_time;
    }

    public long getRegister_nr() {
        return register_nr;
    }

    public long getRegister_start_time() {
        return register_start_time;
    }

    public long getRegistration_id() {
        return registration_id;
    }

    public long getRegistration_item_id() {
        return registration_item_id;
    }

    /**
     * Returns the value as last set; elapsed time does not reduce it.
     */
    public long getRest_activity_time() {
        return rest_activity_time;
    }

    public long getRest_register_time() {
        return rest_register_time;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getScore() {
        return score;
    }

    public long getSign_out_end_time() {
        return sign_out_end_time;
    }

    public long getSign_out_id() {
        return sign_out_id;
    }

    public long getSign_out_item_id() {
        return sign_out_item_id;
    }

    public long getSign_out_start_time() {
        return sign_out_start_time;
    }

    public int getStatus() {
        return status;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public String getTitle() {
        return title;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getUser_join_status() {
        return user_join_status;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Setters store the argument without validation. For example, setEnd_time(100) after
     * setBegin_time(200) is accepted and leaves the end before the begin. They also leave the
     * matching format_* and rest_* fields untouched.
     */
    public void setActivity_is_enroll(long activity_is_enroll) {
        this.activity_is_enroll = activity_is_enroll;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setActivity_status_desc(String activity_status_desc) {
        this.activity_status_desc = activity_status_desc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAll_register_nr(long all_register_nr) {
        this.all_register_nr = all_register_nr;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show through
     * getAuth_info. setEquipment_ids and setEquipment_data do the same.
     */
    public void setAuth_info(List<BaseIdNameBean> auth_info) {
        this.auth_info = auth_info;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setBuilding_id(long building_id) {
        this.building_id = building_id;
    }

    public void setBuilding_room_id(long building_room_id) {
        this.building_room_id = building_room_id;
    }

    public void setComment_flag(int comment_flag) {
        this.comment_flag = comment_flag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount_participant(long count_participant) {
        this.count_participant = count_participant;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setDomain(long domain) {
        this.domain = domain;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setEnroll_nr(long enroll_nr) {
        this.enroll_nr = enroll_nr;
    }

    public void setEquipment_data(List<EquipmentMetaBean> equipment_data) {
        this.equipment_data = equipment_data;
    }

    public void setEquipment_ids(List<String> equipment_ids) {
        this.equipment_ids = equipment_ids;
    }

    public void setFace_md(String face_md) {
        this.face_md = face_md;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFormat_begin_time(String format_begin_time) {
        this.format_begin_time = format_begin_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_register_end_time(String format_register_end_time) {
        this.format_register_end_time = format_register_end_time;
    }

    public void setFormat_register_start_time(String format_register_start_time) {
        this.format_register_start_time = format_register_start_time;
    }

    public void setFormat_sign_out_end_time(String format_sign_out_end_time) {
        this.format_sign_out_end_time = format_sign_out_end_time;
    }

    public void setFormat_sign_out_start_time(String format_sign_out_start_time) {
        this.format_sign_out_start_time = format_sign_out_start_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_enroll(long is_enroll) {
        this.is_enroll = is_enroll;
    }

    public void setIs_equipment_register(long is_equipment_register) {
        this.is_equipment_register = is_equipment_register;
    }

    public void setIs_need_sign_out(long is_need_sign_out) {
        this.is_need_sign_out = is_need_sign_out;
    }

    public void setIs_qrcode_register(long is_qrcode_register) {
        this.is_qrcode_register = is_qrcode_register;
    }

    public void setIs_register(long is_register) {
        this.is_register = is_register;
    }

    public void setIs_sign_out(long is_sign_out) {
        this.is_sign_out = is_sign_out;
    }

    public void setJoin_num(long join_num) {
        this.join_num = join_num;
    }

    public void setJoin_status_desc(String join_status_desc) {
        this.join_status_desc = join_status_desc;
    }

    public void setLive_room_id(long live_room_id) {
        this.live_room_id = live_room_id;
    }

    /**
     * Accepts null, which is how an absent coordinate is held.
     */
    public void setLocation_lat(Double location_lat) {
        this.location_lat = location_lat;
    }

    public void setLocation_long(Double location_long) {
        this.location_long = location_long;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public void setNode_id(long node_id) {
        this.node_id = node_id;
    }

    public void setNow_is_register(long now_is_register) {
        this.now_is_register = now_is_register;
    }

    public void setNow_is_sign_out(long now_is_sign_out) {
        this.now_is_sign_out = now_is_sign_out;
    }

    public void setParticipant_id(int participant_id) {
        this.participant_id = participant_id;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setRegister_end_time(long register_end_time) {
        this.register_end_time = register_end_time;
    }

    public void setRegister_nr(long register_nr) {
        this.register_nr = register_nr;
    }

    public void setRegister_start_time(long register_start_time) {
        this.register_start_time = register_start_time;
    }

    public void setRegistration_id(long registration_id) {
        this.registration_id = registration_id;
    }

    public void setRegistration_item_id(long registration_item_id) {
        this.registration_item_id = registration_item_id;
    }

    public void setRest_activity_time(long rest_activity_time) {
        this.rest_activity_time = rest_activity_time;
    }

    public void setRest_register_time(long rest_register_time) {
        this.rest_register_time = rest_register_time;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    /**
     * A fractional score has to be converted to long before this call.
     */
    public void setScore(long score) {
        this.score = score;
    }

    public void setSign_out_end_time(long sign_out_end_time) {
        this.sign_out_end_time = sign_out_end_time;
    }

    public void setSign_out_id(long sign_out_id) {
        this.sign_out_id = sign_out_id;
    }

    public void setSign_out_item_id(long sign_out_item_id) {
        this.sign_out_item_id = sign_out_item_id;
    }

    public void setSign_out_start_time(long sign_out_start_time) {
        this.sign_out_start_time = sign_out_start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_join_status(int user_join_status) {
        this.user_join_status = user_join_status;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    /**
     * Builds a one-line dump of 65 fields in declaration order, leaving out department_name,
     * department_id and participant_data. Strings are wrapped in single quotes, so a null title
     * prints title='null'. Lists and teaching_info print through their own toString, which makes
     * the line long when equipment_data has entries.
     */
    @Override
    public String toString() {
        return "OfficeActivityMetaBean{" +
                "id=" + id +
                ", auth_id=" + auth_id +
                ", participant_id=" + participant_id +
                ", title='" + title + '\'' +
                ", face_md='" + face_md + '\'' +
                ", domain=" + domain +
                ", begin_time=" + begin_time +
                ", end_time=" + end_time +
                ", register_start_time=" + register_start_time +
                ", register_end_time=" + register_end_time +
                ", address='" + address + '\'' +
                ", location_lat=" + location_lat +
                ", location_long=" + location_long +
                ", building_id=" + building_id +
                ", building_room_id=" + building_room_id +
                ", content='" + content + '\'' +
                ", score=" + score +
                ", comment_flag=" + comment_flag +
                ", live_room_id=" + live_room_id +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", project_id=" + project_id +
                ", node_id=" + node_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", face_url='" + face_url + '\'' +
                ", format_begin_time='" + format_begin_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", format_register_start_time='" + format_register_start_time + '\'' +
                ", format_register_end_time='" + format_register_end_time + '\'' +
                ", rest_activity_time=" + rest_activity_time +
                ", rest_register_time=" + rest_register_time +
                ", auth_info=" + auth_info +
                ", count_participant=" + count_participant +
                ", activity_status=" + activity_status +
                ", user_join_status=" + user_join_status +
                ", enroll_nr=" + enroll_nr +
                ", register_nr=" + register_nr +
                ", all_register_nr=" + all_register_nr +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", registration_id=" + registration_id +
                ", sign_out_id=" + sign_out_id +
                ", join_num=" + join_num +
                ", viewType=" + viewType +
                ", activity_status_desc='" + activity_status_desc + '\'' +
                ", join_status_desc='" + join_status_desc + '\'' +
                ", teaching_info=" + teaching_info +
                ", activity_is_enroll=" + activity_is_enroll +
                ", is_need_sign_out=" + is_need_sign_out +
                ", sign_out_start_time=" + sign_out_start_time +
                ", sign_out_end_time=" + sign_out_end_time +
                ", is_qrcode_register=" + is_qrcode_register +
                ", is_equipment_register=" + is_equipment_register +
                ", equipment_ids=" + equipment_ids +
                ", equipment_data=" + equipment_data +
                ", format_sign_out_start_time='" + format_sign_out_start_time + '\'' +
                ", format_sign_out_end_time='" + format_sign_out_end_time + '\'' +
                ", is_enroll=" + is_enroll +
                ", registration_item_id=" + registration_item_id +
                ", is_register=" + is_register +
                ", sign_out_item_id=" + sign_out_item_id +
                ", is_sign_out=" + is_sign_out +
                ", now_is_register=" + now_is_register +
                ", now_is_sign_out=" + now_is_sign_out +
                '}';
    }
}
