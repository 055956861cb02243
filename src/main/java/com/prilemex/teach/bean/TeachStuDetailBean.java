/*
 * Holds one student's detail record: ids, times and switch values as private long fields,
 * screenshot and time text as strings, and nested user and class info objects. Every field is
 * reached through a plain getter and setter with no checks. toString prints all eighteen fields in
 * declaration order, and the nested objects through their own toString.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.TeachTeachingInfo;
import com.base.library.bean.UserInfoBean;

/**
 * 案例：学生详情数据
 */
public class TeachStuDetailBean {
    /**
     * id and user_id are separate fields filled independently; nothing here copies one into the
     * other.
     */
    private long id;                        //学生ID,同时也是云直播ID,表示可播放
    private long teach_id;                  //项目ID
    private long user_id;                   //学生ID
    private long live_id;                   //直播id
    /**
     * screen_md and screen_url are set separately; changing one does not refresh the other.
     */
    private String screen_md;               //截屏MD5
    /**
     * flag is a plain long, so values outside the listed 1 to 3 are stored without complaint;
     * callers that switch on it need a default branch.
     */
    private long flag;                      //连接状态 1在线 2登录后未推送连接状态 3未登录未推送连接状态
    /**
     * Start and end times are stored as given, with no check that start comes first; format_ctime
     * is likewise not derived from ctime.
     */
    private long start_time;                //开始时间
    private long end_time;                  //结束时间
    private long ctime;                     //记录创建时间
    private long status;                    //状态
    private String screen_url;              //截屏URL
    private String format_ctime;            //格式化时间
    /**
     * The three is_ switches are longs rather than booleans, so test them with == 1; any value
     * other than 1 or 0 is kept as is.
     */
    private long is_forbid_talk;            //是否禁言 1是 0否
    private long is_lock_screen;            //是否锁屏 1是 0否
    private long is_push_screen;            //主屏截屏 1是 0否
    /**
     * growth_value defaults to 0 when never set, which reads the same as no growth earned.
     */
    private long growth_value;              //累积获得成长值
    /**
     * user and teaching_info stay null until set, and their getters return the stored objects
     * themselves, so edits made through them change what this bean holds.
     */
    private UserInfoBean user;              //用户信息
    private TeachTeachingInfo teaching_info;     //教学班信息

    public long getCtime() {
        return ctime;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getFlag() {
        return flag;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getGrowth_value() {
        return growth_value;
    }

    public long getId() {
        return id;
    }

    public long getIs_forbid_talk() {
        return is_forbid_talk;
    }

    public long getIs_lock_screen() {
        return is_lock_screen;
    }

    public long getIs_push_screen() {
        return is_push_screen;
    }

    public long getLive_id() {
        return live_id;
    }

    public String getScreen_md() {
        return screen_md;
    }

    public String getScreen_url() {
        return screen_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStatus() {
        return status;
    }

    public long getTeach_id() {
        return teach_id;
    }

    public TeachTeachingInfo getTeaching_info() {
        return teaching_info;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGrowth_value(long growth_value) {
        this.growth_value = growth_value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_forbid_talk(long is_forbid_talk) {
        this.is_forbid_talk = is_forbid_talk;
    }

    public void setIs_lock_screen(long is_lock_screen) {
        this.is_lock_screen = is_lock_screen;
    }

    public void setIs_push_screen(long is_push_screen) {
        this.is_push_screen = is_push_screen;
    }

    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    public void setScreen_md(String screen_md) {
        this.screen_md = screen_md;
    }

    public void setScreen_url(String screen_url) {
        this.screen_url = screen_url;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTeach_id(long teach_id) {
        this.teach_id = teach_id;
    }

    public void setTeaching_info(TeachTeachingInfo teaching_info) {
        this.teaching_info = teaching_info;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Nested objects print through their own toString or as null; string fields are quoted and
     * numbers are not.
     */
    @Override
    public String toString() {
        return "TeachStuDetailBean{" +
                "id=" + id +
                ", teach_id=" + teach_id +
                ", user_id=" + user_id +
                ", live_id=" + live_id +
                ", screen_md='" + screen_md + '\'' +
                ", flag=" + flag +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", ctime=" + ctime +
                ", status=" + status +
                ", screen_url='" + screen_url + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", is_forbid_talk=" + is_forbid_talk +
                ", is_lock_screen=" + is_lock_screen +
                ", is_push_screen=" + is_push_screen +
                ", growth_value=" + growth_value +
                ", user=" + user +
                ", teaching_info=" + teaching_info +
                '}';
    }
}
