/*
 * Holds a flat set of mostly int, long and String parameters in one mutable bean that can be
 * passed between Android components as a Parcelable, and whose JSON key for one field is set by
 * the Gson SerializedName annotation. Values come in through the no-argument constructor plus
 * setters, or through the Parcel constructor that CREATOR calls. They go out through the getters,
 * toString and writeToParcel. writeToParcel and the Parcel constructor share one fixed sequence of
 * typed writes and reads, so a field added, removed or retyped must change in both at the same
 * position. The inner picInfoBean type describes the entries of the list field data.
 */
package com.base.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Has no validation anywhere: each setter stores its argument as given and each getter returns the
 * stored value, so null strings, zero and out-of-range numbers pass through unchanged. No field is
 * volatile and no method is synchronized, so an instance filled on one thread and read on another
 * needs outside coordination.
 */
public class SchemeParamsBean implements Parcelable {

    /**
     * Compile-time int constants, so code compiled against them embeds the values and must be
     * recompiled if they change. Since int fields start at 0, a bean whose type was never set
     * reads the same as one set to TYPE_OPEN_WEBPAGE.
     */
    public static final int TYPE_OPEN_WEBPAGE = 0;
    public static final int TYPE_OPEN_APP = 1;
    /**
     * The 120 and 121 codes sit apart from the 0 and 1 codes; they are plain ints with no enum
     * behind them, so no check in this class stops any other value being stored in a field.
     */
    public static final int TYPE_REPLY_HOME_SCHOOL_MSG = 120;    // 回复聊天记录
    public static final int TYPE_CREATE_HOME_SCHOOL_MSG = 121;    //  创建群聊

    /**
     * type, sub_type and status are the first three values in the parcel sequence, in this order.
     * As plain ints with a default of 0, an unset value cannot be told apart from an explicit 0.
     */
    private int type;
    private int sub_type;
    private int status;
    /**
     * Strings in this class default to null, not to an empty string, until a setter, JSON or the
     * parcel fills them; callers reading getUrl and the other String getters must handle null.
     */
    private String url;
    /**
     * The JSON key for this field is is_follow, not the Java name, so JSON that carries a key
     * named isAttention leaves it at 0. The getter, setter, toString label and parcel code all
     * still use the Java name isAttention.
     */
    @SerializedName("is_follow")
    private int isAttention;//是否关注 0:未关注,1:已关注
    /**
     * type_id, self_flag and target_type are ints while question_id, target_id, id and pid nearby
     * are Strings; the parcel code must use writeInt/readInt for the first group and
     * writeString/readString for the second, matching each declaration.
     */
    private int type_id;
    private String title;
    private int self_flag;
    private String question_id;
    private String mark_at;
    private String format_mark_at;
    private int target_type;
    private String target_id;
    private String id;
    private String pid;
    private String puser;
    private String puid;
    private int acception;
    private String telephone;
    private int is_admin;
    /**
     * url1, url2 and url3 are separate fields from url and from urls; each has its own getter,
     * setter and parcel slot, so setting one never changes another.
     */
    private String url1;
    private String url2;
    private String url3;
    private int section_id;
    private String name;
    private String huanxin_id;
    private String answer_id;
    private String urls;
    /**
     * cur_index is an int index with no bounds check against data or any other list; whatever
     * number is set, including a negative one, is kept and parcelled as is.
     */
    private int cur_index;
    private int message_status;
    private String target_sub_id;
    private String price;
    private int user_type;
    /**
     * user_id is a long while user_type beside it is an int. The parcel code writes it with
     * writeLong and reads it with readLong, and that width must stay matched on both sides or
     * every later value shifts.
     */
    private long user_id;
    private int flag;
    private int school_flag;
    private int page_type;
    private int is_sync;
    private int is_join;
    private int is_create;
    private int is_tag;
    /**
     * array_type is a String even though its neighbours are int flags, so the parcel code handles
     * it with writeString between two writeInt calls.
     */
    private String array_type;
    private int is_car;
    private String domain;
    private int read_status;
    private String structure_id;
    private String kmapping_id;
    private int attendance_manage;
    private int is_verifier;
    private int is_statistician;
    private String statistic_url;
    private String month_url;
    private String url_exp;
    private int toolbar_type;
    private String target_time;
    private String student_attendance_url;
    private String lesson_attendance_url;
    private String second_url;
    private String title2;
    private String date;
    private int is_curriculum_admin;
    /**
     * subject_id is a long; the parcel sequence places it between is_curriculum_admin and
     * attendance_type, both ints.
     */
    private long subject_id;
    private int attendance_type;
    private int time_type;
    private int create_flag;
    private int my_class_flag;
    private int record_flag;
    private int all_class_flag;
    private int all_teacher_flag;
    private int is_wealth_admin;
    private int venue_manage;
    private int venue_app_manage;
    private int stat_manage;
    private int material_manage;
    private int handel_manage;
    private int admin_manage;
    private String stat_manage_url;
    private int is_approve_list;
    private int is_aprove;
    private int my_leave_list;
    private int is_statistic_admin;
    private int is_app_admin;
    /**
     * From adjust_type through sheet_id every field is a long, even where the name looks like a
     * yes/no flag, so values beyond the int range fit. The parcel writes these seven values with
     * writeLong in the same run.
     */
    private long adjust_type;
    private long send_uid;
    private long session_id;
    private long is_visitor_admin;
    private long enable_ic_flag;
    private long is_file_cabinet_admin;
    private long sheet_id;
    private String corr_url;
    private String url_par;
    private String task_id;
    private String achie_id;
    /**
     * relay_admin through resource_id form a second run of six longs in the parcel, after the four
     * Strings corr_url, url_par, task_id and achie_id.
     */
    private long relay_admin;
    private long app_id;
    private long workflow_app_id;
    private long teach_id;
    private long resource_type;
    private long resource_id;
    private String username;
    /**
     * score_type is an int placed between username and a run of longs; retyping it to long would
     * also require changing its write and read calls at the same position.
     */
    private int score_type;
    private long success_flag;
    /**
     * couse_id and course_id are two distinct long fields; each has its own accessor pair and
     * parcel slot, so code that sets one and reads the other gets 0 back.
     */
    private long couse_id;
    private long course_id;
    private String detail_url;
    private String web_url;
    private String webapp_detail_url;
    private String webapp_student_detail_url;
    private String print_student_url;
    private String webapp_student_form_url;
    private String student_detail_url;
    private long student_uid;
    private long is_author;
    private long col_type;
    private long modify_status;
    private long activity_id;
    private String total_stat_url;
    private String honor_list_url;
    private int is_active;
    private String end_time;
    /**
     * register_record_id is a long while register_id and record_id below are ints; they are
     * separate values with separate parcel slots.
     */
    private long register_record_id;
    private int is_advisory_admin;
    private int course_flag;
    private int is_uniapp;
    private int register_id;
    private int record_id;
    private int prize_id;
    private String scenes;
    private String is_behavior;
    private String album_id;
    private String weixinapp_detail_id;
    private String weixinapp_detail_url;
    private int class_id;
    /**
     * pwd is a plain String handled like every other String field: stored as given by setPwd,
     * written by writeToParcel and read back by the Parcel constructor. toString does not print
     * it, since its field list stops at is_advisory_admin.
     */
    private String pwd;
    private int nav_flag;
    private String download_url;
    private String resource_name;
    private String face_url;
    /**
     * user_token is the last field declared and the last value written to and read from the
     * parcel; it is also absent from toString output for the same reason as pwd.
     */
    private String user_token;

    /**
     * The bean keeps the very list object that setData received and returns that same object from
     * getData, so changes made through any reference to it are visible through all of them. It
     * stays null until set.
     */
    private ArrayList<picInfoBean> data;


    /**
     * Non-static inner class, so each instance is bound to an enclosing SchemeParamsBean; outside
     * this class it has to be created as outer.new picInfoBean(). It declares no constructor, so a
     * new instance starts with click false, index 0 and pic null.
     */
    public class picInfoBean {
        /**
         * click is the only field here with a boolean getter named isClick; index and pic use
         * getIndex and getPic. None of the three is checked, so index may be any int and pic may
         * be null.
         */
        private boolean click;
        private int index;
        private String pic;

        public int getIndex() {
            return index;
        }

        public String getPic() {
            return pic;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Produces a bean with every int and long at 0, every String null and data null; values must
     * then come from setters or from JSON. The constructor that takes a Parcel is a separate path
     * and does not call this one.
     */
    public SchemeParamsBean() {

    }

    /**
     * Android looks up this static field by the exact name CREATOR when it rebuilds a
     * SchemeParamsBean from a Parcel, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<SchemeParamsBean> CREATOR = new Creator<SchemeParamsBean>() {
        @Override
        public SchemeParamsBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads values in the order writeToParcel
            // wrote them. The parcel must be positioned at the start of this bean's data for the
            // reads to line up.
            return new SchemeParamsBean(source);
        }

        @Override
        public SchemeParamsBean[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null; it creates no
            // bean objects itself.
            return new SchemeParamsBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors; every field written
     * is an int, long or String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * acception is an int returned exactly as stored; no mapping to a boolean is done here.
     */
    public int getAcception() {
        return acception;
    }

    public String getAchie_id() {
        return achie_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public long getAdjust_type() {
        return adjust_type;
    }

    public int getAdmin_manage() {
        return admin_manage;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public int getAll_class_flag() {
        return all_class_flag;
    }

    public int getAll_teacher_flag() {
        return all_teacher_flag;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public long getApp_id() {
        return app_id;
    }

    public String getArray_type() {
        return array_type;
    }

    public int getAttendance_manage() {
        return attendance_manage;
    }

    public int getAttendance_type() {
        return attendance_type;
    }

    public int getClass_id() {
        return class_id;
    }

    public long getCol_type() {
        return col_type;
    }

    public String getCorr_url() {
        return corr_url;
    }

    public int getCourse_flag() {
        return course_flag;
    }

    public long getCourse_id() {
        return course_id;
    }

    /**
     * Returns couse_id, which is independent of getCourse_id; the two never share a value unless
     * both are set to it.
     */
    public long getCouse_id() {
        return couse_id;
    }

    public int getCreate_flag() {
        return create_flag;
    }

    public int getCur_index() {
        return cur_index;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean's data. Returns null when data was never set.
     */
    public ArrayList<picInfoBean> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public String getDomain() {
        return domain;
    }

    public String getDownload_url() {
        return download_url;
    }

    public long getEnable_ic_flag() {
        return enable_ic_flag;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFace_url() {
        return face_url;
    }

    public int getFlag() {
        return flag;
    }

    public String getFormat_mark_at() {
        return format_mark_at;
    }

    public int getHandel_manage() {
        return handel_manage;
    }

    public String getHonor_list_url() {
        return honor_list_url;
    }

    public String getHuanxin_id() {
        return huanxin_id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the value that JSON supplies under the key is_follow. Any int may come back, since
     * setIsAttention accepts values other than 0 and 1.
     */
    public int getIsAttention() {
        return isAttention;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getIs_advisory_admin() {
        return is_advisory_admin;
    }

    public int getIs_app_admin() {
        return is_app_admin;
    }

    public int getIs_approve_list() {
        return is_approve_list;
    }

    public int getIs_aprove() {
        return is_aprove;
    }

    public long getIs_author() {
        return is_author;
    }

    public String getIs_behavior() {
        return is_behavior;
    }

    public int getIs_car() {
        return is_car;
    }

    public int getIs_create() {
        return is_create;
    }

    public int getIs_curriculum_admin() {
        return is_curriculum_admin;
    }

    public long getIs_file_cabinet_admin() {
        return is_file_cabinet_admin;
    }

    public int getIs_join() {
        return is_join;
    }

    public int getIs_statistic_admin() {
        return is_statistic_admin;
    }

    public int getIs_statistician() {
        return is_statistician;
    }

    public int getIs_sync() {
        return is_sync;
    }

    public int getIs_tag() {
        return is_tag;
    }

    public int getIs_uniapp() {
        return is_uniapp;
    }

    public int getIs_verifier() {
        return is_verifier;
    }

    /**
     * is_visitor_admin is returned as a long, unlike the int admin fields such as is_admin, so a
     * caller comparing it must use a long or widen the int.
     */
    public long getIs_visitor_admin() {
        return is_visitor_admin;
    }

    public int getIs_wealth_admin() {
        return is_wealth_admin;
    }

    public String getKmapping_id() {
        return kmapping_id;
    }

    public String getLesson_attendance_url() {
        return lesson_attendance_url;
    }

    public String getMark_at() {
        return mark_at;
    }

    public int getMaterial_manage() {
        return material_manage;
    }

    public int getMessage_status() {
        return message_status;
    }

    public long getModify_status() {
        return modify_status;
    }

    public String getMonth_url() {
        return month_url;
    }

    public int getMy_class_flag() {
        return my_class_flag;
    }

    public int getMy_leave_list() {
        return my_leave_list;
    }

    public String getName() {
        return name;
    }

    public int getNav_flag() {
        return nav_flag;
    }

    public int getPage_type() {
        return page_type;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getPrint_student_url() {
        return print_student_url;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public String getPuid() {
        return puid;
    }

    public String getPuser() {
        return puser;
    }

    public String getPwd() {
        return pwd;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public int getRead_status() {
        return read_status;
    }

    public int getRecord_flag() {
        return record_flag;
    }

    public int getRecord_id() {
        return record_id;
    }

    public int getRegister_id() {
        return register_id;
    }

    public long getRegister_record_id() {
        return register_record_id;
    }

    public long getRelay_admin() {
        return relay_admin;
    }

    public long getResource_id() {
        return resource_id;
    }

    public String getResource_name() {
        return resource_name;
    }

    public long getResource_type() {
        return resource_type;
    }

    public String getScenes() {
        return scenes;
    }

    public int getSchool_flag() {
        return school_flag;
    }

    public int getScore_type() {
        return score_type;
    }

    public String getSecond_url() {
        return second_url;
    }

    public int getSection_id() {
        return section_id;
    }

    public int getSelf_flag() {
        return self_flag;
    }

    public long getSend_uid() {
        return send_uid;
    }

    public long getSession_id() {
        return session_id;
    }

    public long getSheet_id() {
        return sheet_id;
    }

    public int getStat_manage() {
        return stat_manage;
    }

    public String getStat_manage_url() {
        return stat_manage_url;
    }

    public String getStatistic_url() {
        return statistic_url;
    }

    public int getStatus() {
        return status;
    }

    /**
     * structure_id is kept as a String, so an identifier such as 007 keeps its leading zeros,
     * which a numeric field would drop.
     */
    public String getStructure_id() {
        return structure_id;
    }

    public String getStudent_attendance_url() {
        return student_attendance_url;
    }

    public String getStudent_detail_url() {
        return student_detail_url;
    }

    public long getStudent_uid() {
        return student_uid;
    }

    public int getSub_type() {
        return sub_type;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public long getSuccess_flag() {
        return success_flag;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_sub_id() {
        return target_sub_id;
    }

    public String getTarget_time() {
        return target_time;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getTask_id() {
        return task_id;
    }

    public long getTeach_id() {
        return teach_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTime_type() {
        return time_type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public int getToolbar_type() {
        return toolbar_type;
    }

    public String getTotal_stat_url() {
        return total_stat_url;
    }

    public int getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getUrl2() {
        return url2;
    }

    public String getUrl3() {
        return url3;
    }

    public String getUrl_exp() {
        return url_exp;
    }

    public String getUrl_par() {
        return url_par;
    }

    /**
     * urls is a single String field, separate from url and url1 to url3; this class does no
     * splitting or parsing of it.
     */
    public String getUrls() {
        return urls;
    }

    public long getUser_id() {
        return user_id;
    }

    /**
     * Returns user_token as stored, possibly null.
     */
    public String getUser_token() {
        return user_token;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public int getVenue_app_manage() {
        return venue_app_manage;
    }

    public int getVenue_manage() {
        return venue_manage;
    }

    public String getWeb_url() {
        return web_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public String getWebapp_student_detail_url() {
        return webapp_student_detail_url;
    }

    public String getWebapp_student_form_url() {
        return webapp_student_form_url;
    }

    public String getWeixinapp_detail_id() {
        return weixinapp_detail_id;
    }

    public String getWeixinapp_detail_url() {
        return weixinapp_detail_url;
    }

    public long getWorkflow_app_id() {
        return workflow_app_id;
    }

    public void setAcception(int acception) {
        this.acception = acception;
    }

    public void setAchie_id(String achie_id) {
        this.achie_id = achie_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public void setAdjust_type(long adjust_type) {
        this.adjust_type = adjust_type;
    }

    public void setAdmin_manage(int admin_manage) {
        this.admin_manage = admin_manage;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAll_class_flag(int all_class_flag) {
        this.all_class_flag = all_class_flag;
    }

    public void setAll_teacher_flag(int all_teacher_flag) {
        this.all_teacher_flag = all_teacher_flag;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setApp_id(long app_id) {
        this.app_id = app_id;
    }

    public void setArray_type(String array_type) {
        this.array_type = array_type;
    }

    public void setAttendance_manage(int attendance_manage) {
        this.attendance_manage = attendance_manage;
    }

    public void setAttendance_type(int attendance_type) {
        this.attendance_type = attendance_type;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setCol_type(long col_type) {
        this.col_type = col_type;
    }

    public void setCorr_url(String corr_url) {
        this.corr_url = corr_url;
    }

    public void setCourse_flag(int course_flag) {
        this.course_flag = course_flag;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    /**
     * Stores into couse_id only; course_id keeps whatever value it had.
     */
    public void setCouse_id(long couse_id) {
        this.couse_id = couse_id;
    }

    public void setCreate_flag(int create_flag) {
        this.create_flag = create_flag;
    }

    public void setCur_index(int cur_index) {
        this.cur_index = cur_index;
    }

    /**
     * Stores the caller's list by reference; later edits the caller makes to that list show up
     * through getData. Passing null clears the field.
     */
    public void setData(ArrayList<picInfoBean> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnable_ic_flag(long enable_ic_flag) {
        this.enable_ic_flag = enable_ic_flag;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFormat_mark_at(String format_mark_at) {
        this.format_mark_at = format_mark_at;
    }

    public void setHandel_manage(int handel_manage) {
        this.handel_manage = handel_manage;
    }

    public void setHonor_list_url(String honor_list_url) {
        this.honor_list_url = honor_list_url;
    }

    public void setHuanxin_id(String huanxin_id) {
        this.huanxin_id = huanxin_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int into the field that maps to JSON key is_follow; values are not limited to 0
     * or 1.
     */
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_advisory_admin(int is_advisory_admin) {
        this.is_advisory_admin = is_advisory_admin;
    }

    public void setIs_app_admin(int is_app_admin) {
        this.is_app_admin = is_app_admin;
    }

    public void setIs_approve_list(int is_approve_list) {
        this.is_approve_list = is_approve_list;
    }

    public void setIs_aprove(int is_aprove) {
        this.is_aprove = is_aprove;
    }

    public void setIs_author(long is_author) {
        this.is_author = is_author;
    }

    public void setIs_behavior(String is_behavior) {
        this.is_behavior = is_behavior;
    }

    public void setIs_car(int is_car) {
        this.is_car = is_car;
    }

    public void setIs_create(int is_create) {
        this.is_create = is_create;
    }

    public void setIs_curriculum_admin(int is_curriculum_admin) {
        this.is_curriculum_admin = is_curriculum_admin;
    }

    public void setIs_file_cabinet_admin(long is_file_cabinet_admin) {
        this.is_file_cabinet_admin = is_file_cabinet_admin;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public void setIs_statistic_admin(int is_statistic_admin) {
        this.is_statistic_admin = is_statistic_admin;
    }

    public void setIs_statistician(int is_statistician) {
        this.is_statistician = is_statistician;
    }

    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }

    public void setIs_tag(int is_tag) {
        this.is_tag = is_tag;
    }

    public void setIs_uniapp(int is_uniapp) {
        this.is_uniapp = is_uniapp;
    }

    public void setIs_verifier(int is_verifier) {
        this.is_verifier = is_verifier;
    }

    public void setIs_visitor_admin(long is_visitor_admin) {
        this.is_visitor_admin = is_visitor_admin;
    }

    public void setIs_wealth_admin(int is_wealth_admin) {
        this.is_wealth_admin = is_wealth_admin;
    }

    public void setKmapping_id(String kmapping_id) {
        this.kmapping_id = kmapping_id;
    }

    public void setLesson_attendance_url(String lesson_attendance_url) {
        this.lesson_attendance_url = lesson_attendance_url;
    }

    public void setMark_at(String mark_at) {
        this.mark_at = mark_at;
    }

    public void setMaterial_manage(int material_manage) {
        this.material_manage = material_manage;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public void setModify_status(long modify_status) {
        this.modify_status = modify_status;
    }

    public void setMonth_url(String month_url) {
        this.month_url = month_url;
    }

    public void setMy_class_flag(int my_class_flag) {
        this.my_class_flag = my_class_flag;
    }

    public void setMy_leave_list(int my_leave_list) {
        this.my_leave_list = my_leave_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNav_flag(int nav_flag) {
        this.nav_flag = nav_flag;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrint_student_url(String print_student_url) {
        this.print_student_url = print_student_url;
    }

    public void setPrize_id(int prize_id) {
        this.prize_id = prize_id;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public void setPuser(String puser) {
        this.puser = puser;
    }

    /**
     * Stores pwd as given; the value will then be written into any Parcel produced by
     * writeToParcel.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public void setRecord_flag(int record_flag) {
        this.record_flag = record_flag;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setRegister_id(int register_id) {
        this.register_id = register_id;
    }

    public void setRegister_record_id(long register_record_id) {
        this.register_record_id = register_record_id;
    }

    public void setRelay_admin(long relay_admin) {
        this.relay_admin = relay_admin;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setResource_type(long resource_type) {
        this.resource_type = resource_type;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setSchool_flag(int school_flag) {
        this.school_flag = school_flag;
    }

    public void setScore_type(int score_type) {
        this.score_type = score_type;
    }

    public void setSecond_url(String second_url) {
        this.second_url = second_url;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setSelf_flag(int self_flag) {
        this.self_flag = self_flag;
    }

    public void setSend_uid(long send_uid) {
        this.send_uid = send_uid;
    }

    public void setSession_id(long session_id) {
        this.session_id = session_id;
    }

    public void setSheet_id(long sheet_id) {
        this.sheet_id = sheet_id;
    }

    public void setStat_manage(int stat_manage) {
        this.stat_manage = stat_manage;
    }

    public void setStat_manage_url(String stat_manage_url) {
        this.stat_manage_url = stat_manage_url;
    }

    public void setStatistic_url(String statistic_url) {
        this.statistic_url = statistic_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStructure_id(String structure_id) {
        this.structure_id = structure_id;
    }

    public void setStudent_attendance_url(String student_attendance_url) {
        this.student_attendance_url = student_attendance_url;
    }

    public void setStudent_detail_url(String student_detail_url) {
        this.student_detail_url = student_detail_url;
    }

    public void setStudent_uid(long student_uid) {
        this.student_uid = student_uid;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setSubject_id(long subject_id) {
        this.subject_id = subject_id;
    }

    public void setSuccess_flag(long success_flag) {
        this.success_flag = success_flag;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTarget_sub_id(String target_sub_id) {
        this.target_sub_id = target_sub_id;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTeach_id(long teach_id) {
        this.teach_id = teach_id;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setToolbar_type(int toolbar_type) {
        this.toolbar_type = toolbar_type;
    }

    public void setTotal_stat_url(String total_stat_url) {
        this.total_stat_url = total_stat_url;
    }

    /**
     * Accepts any int, not only the TYPE_ constants declared at the top of the class.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public void setUrl_exp(String url_exp) {
        this.url_exp = url_exp;
    }

    public void setUrl_par(String url_par) {
        this.url_par = url_par;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Stores user_token as given, including null; writeToParcel writes it as the final value of
     * the sequence.
     */
    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVenue_app_manage(int venue_app_manage) {
        this.venue_app_manage = venue_app_manage;
    }

    public void setVenue_manage(int venue_manage) {
        this.venue_manage = venue_manage;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWebapp_student_detail_url(String webapp_student_detail_url) {
        this.webapp_student_detail_url = webapp_student_detail_url;
    }

    public void setWebapp_student_form_url(String webapp_student_form_url) {
        this.webapp_student_form_url = webapp_student_form_url;
    }

    public void setWeixinapp_detail_id(String weixinapp_detail_id) {
        this.weixinapp_detail_id = weixinapp_detail_id;
    }

    public void setWeixinapp_detail_url(String weixinapp_detail_url) {
        this.weixinapp_detail_url = weixinapp_detail_url;
    }

    /**
     * workflow_app_id is a long, separate from app_id; setting one leaves the other unchanged.
     */
    public void setWorkflow_app_id(long workflow_app_id) {
        this.workflow_app_id = workflow_app_id;
    }

    /**
     * Builds a readable dump for logs. It lists the fields from type through is_advisory_admin,
     * with data placed after answer_id; fields declared after is_advisory_admin, such as
     * course_flag, class_id, pwd and user_token, do not appear. Strings print inside single quotes
     * except end_time, and a null String prints as null. data prints through ArrayList.toString,
     * and since picInfoBean does not override toString, each entry shows as its class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "SchemeParamsBean{" +
                "type=" + type +
                ", sub_type=" + sub_type +
                ", status=" + status +
                ", url='" + url + '\'' +
                ", isAttention=" + isAttention +
                ", type_id=" + type_id +
                ", title='" + title + '\'' +
                ", self_flag=" + self_flag +
                ", question_id='" + question_id + '\'' +
                ", mark_at='" + mark_at + '\'' +
                ", format_mark_at='" + format_mark_at + '\'' +
                ", target_type=" + target_type +
                ", target_id='" + target_id + '\'' +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", puser='" + puser + '\'' +
                ", puid='" + puid + '\'' +
                ", acception=" + acception +
                ", telephone='" + telephone + '\'' +
                ", is_admin=" + is_admin +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", section_id=" + section_id +
                ", name='" + name + '\'' +
                ", huanxin_id='" + huanxin_id + '\'' +
                ", answer_id='" + answer_id + '\'' +
                ", data=" + data +
                ", urls='" + urls + '\'' +
                ", cur_index=" + cur_index +
                ", message_status=" + message_status +
                ", target_sub_id='" + target_sub_id + '\'' +
                ", price='" + price + '\'' +
                ", user_type=" + user_type +
                ", user_id=" + user_id +
                ", flag=" + flag +
                ", school_flag=" + school_flag +
                ", page_type=" + page_type +
                ", is_sync=" + is_sync +
                ", is_join=" + is_join +
                ", is_create=" + is_create +
                ", is_tag=" + is_tag +
                ", array_type='" + array_type + '\'' +
                ", is_car=" + is_car +
                ", domain='" + domain + '\'' +
                ", read_status=" + read_status +
                ", structure_id='" + structure_id + '\'' +
                ", kmapping_id='" + kmapping_id + '\'' +
                ", attendance_manage=" + attendance_manage +
                ", is_verifier=" + is_verifier +
                ", is_statistician=" + is_statistician +
                ", statistic_url='" + statistic_url + '\'' +
                ", month_url='" + month_url + '\'' +
                ", url_exp='" + url_exp + '\'' +
                ", toolbar_type=" + toolbar_type +
                ", target_time='" + target_time + '\'' +
                ", student_attendance_url='" + student_attendance_url + '\'' +
                ", lesson_attendance_url='" + lesson_attendance_url + '\'' +
                ", second_url='" + second_url + '\'' +
                ", title2='" + title2 + '\'' +
                ", date='" + date + '\'' +
                ", is_curriculum_admin=" + is_curriculum_admin +
                ", subject_id=" + subject_id +
                ", attendance_type=" + attendance_type +
                ", time_type=" + time_type +
                ", create_flag=" + create_flag +
                ", my_class_flag=" + my_class_flag +
                ", record_flag=" + record_flag +
                ", all_class_flag=" + all_class_flag +
                ", all_teacher_flag=" + all_teacher_flag +
                ", is_wealth_admin=" + is_wealth_admin +
                ", venue_manage=" + venue_manage +
                ", venue_app_manage=" + venue_app_manage +
                ", stat_manage=" + stat_manage +
                ", material_manage=" + material_manage +
                ", handel_manage=" + handel_manage +
                ", admin_manage=" + admin_manage +
                ", stat_manage_url='" + stat_manage_url + '\'' +
                ", is_approve_list=" + is_approve_list +
                ", is_aprove=" + is_aprove +
                ", my_leave_list=" + my_leave_list +
                ", is_statistic_admin=" + is_statistic_admin +
                ", is_app_admin=" + is_app_admin +
                ", adjust_type=" + adjust_type +
                ", send_uid=" + send_uid +
                ", session_id=" + session_id +
                ", is_visitor_admin=" + is_visitor_admin +
                ", enable_ic_flag=" + enable_ic_flag +
                ", is_file_cabinet_admin=" + is_file_cabinet_admin +
                ", sheet_id=" + sheet_id +
                ", corr_url='" + corr_url + '\'' +
                ", url_par='" + url_par + '\'' +
                ", task_id='" + task_id + '\'' +
                ", achie_id='" + achie_id + '\'' +
                ", relay_admin=" + relay_admin +
                ", app_id=" + app_id +
                ", workflow_app_id=" + workflow_app_id +
                ", teach_id=" + teach_id +
                ", resource_type=" + resource_type +
                ", resource_id=" + resource_id +
                ", username='" + username + '\'' +
                ", score_type=" + score_type +
                ", success_flag=" + success_flag +
                ", couse_id=" + couse_id +
                ", course_id=" + course_id +
                ", detail_url='" + detail_url + '\'' +
                ", web_url='" + web_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", webapp_student_detail_url='" + webapp_student_detail_url + '\'' +
                ", print_student_url='" + print_student_url + '\'' +
                ", webapp_student_form_url='" + webapp_student_form_url + '\'' +
                ", student_detail_url='" + student_detail_url + '\'' +
                ", student_uid=" + student_uid +
                ", is_author=" + is_author +
                ", col_type=" + col_type +
                ", modify_status=" + modify_status +
                ", activity_id=" + activity_id +
                ", total_stat_url='" + total_stat_url + '\'' +
                ", honor_list_url='" + honor_list_url + '\'' +
                ", is_active=" + is_active +
                ", end_time=" + end_time +
                ", register_record_id=" + register_record_id +
                ", is_advisory_admin=" + is_advisory_admin +
                '}';
    }

    /**
     * Writes a flat sequence of values with no names, tags or lengths, so a reader can recover a
     * value only by its position and width. flags is not consulted. For example, swapping the type
     * and sub_type writes here without swapping the matching reads would turn a bean with type 3
     * and sub_type 5 into one with type 5 and sub_type 3.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below must match the read order in the Parcel constructor value by
        // value; the order here follows neither alphabetical order nor the getter order.
        dest.writeInt(type);
        dest.writeInt(sub_type);
        dest.writeInt(status);
        // Parcel.writeString accepts null and readString gives null back, so null Strings survive
        // the round trip as null rather than turning into empty strings.
        dest.writeString(url);
        // isAttention is parcelled under its Java name, in the fifth slot; the JSON key is_follow
        // plays no part in parcelling.
        dest.writeInt(isAttention);
        dest.writeInt(type_id);
        dest.writeString(title);
        dest.writeInt(self_flag);
        dest.writeString(question_id);
        dest.writeString(mark_at);
        dest.writeString(format_mark_at);
        dest.writeInt(target_type);
        dest.writeString(target_id);
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(puser);
        dest.writeString(puid);
        dest.writeInt(acception);
        dest.writeString(telephone);
        dest.writeInt(is_admin);
        dest.writeString(url1);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeInt(section_id);
        dest.writeString(name);
        dest.writeString(huanxin_id);
        dest.writeString(answer_id);
        dest.writeString(urls);
        dest.writeInt(cur_index);
        dest.writeInt(message_status);
        dest.writeString(target_sub_id);
        dest.writeString(price);
        dest.writeInt(user_type);
        // user_id is the first long in the sequence; writeLong takes eight bytes where writeInt
        // takes four, so reading it with readInt would misalign every later value.
        dest.writeLong(user_id);
        dest.writeInt(flag);
        dest.writeInt(school_flag);
        dest.writeInt(page_type);
        dest.writeInt(is_sync);
        dest.writeInt(is_join);
        dest.writeInt(is_create);
        dest.writeInt(is_tag);
        dest.writeString(array_type);
        dest.writeInt(is_car);
        dest.writeString(domain);
        dest.writeInt(read_status);
        dest.writeString(structure_id);
        dest.writeString(kmapping_id);
        dest.writeInt(attendance_manage);
        dest.writeInt(is_verifier);
        dest.writeInt(is_statistician);
        dest.writeString(statistic_url);
        dest.writeString(month_url);
        dest.writeString(url_exp);
        dest.writeInt(toolbar_type);
        dest.writeString(target_time);
        dest.writeString(student_attendance_url);
        dest.writeString(lesson_attendance_url);
        dest.writeString(second_url);
        dest.writeString(title2);
        dest.writeString(date);
        dest.writeInt(is_curriculum_admin);
        // subject_id is a long between two ints, one more place where the read side must use
        // readLong at the same position.
        dest.writeLong(subject_id);
        dest.writeInt(attendance_type);
        dest.writeInt(time_type);
        dest.writeInt(create_flag);
        dest.writeInt(my_class_flag);
        dest.writeInt(record_flag);
        dest.writeInt(all_class_flag);
        dest.writeInt(all_teacher_flag);
        dest.writeInt(is_wealth_admin);
        dest.writeInt(venue_manage);
        dest.writeInt(venue_app_manage);
        dest.writeInt(stat_manage);
        dest.writeInt(material_manage);
        dest.writeInt(handel_manage);
        dest.writeInt(admin_manage);
        dest.writeString(stat_manage_url);
        dest.writeInt(is_approve_list);
        dest.writeInt(is_aprove);
        dest.writeInt(my_leave_list);
        dest.writeInt(is_statistic_admin);
        dest.writeInt(is_app_admin);
        // Seven longs in a row, from adjust_type to sheet_id; reordering them here needs the same
        // reordering in the constructor, or values would land in the wrong fields without any
        // error.
        dest.writeLong(adjust_type);
        dest.writeLong(send_uid);
        dest.writeLong(session_id);
        dest.writeLong(is_visitor_admin);
        dest.writeLong(enable_ic_flag);
        dest.writeLong(is_file_cabinet_admin);
        dest.writeLong(sheet_id);
        dest.writeString(corr_url);
        dest.writeString(url_par);
        dest.writeString(task_id);
        dest.writeString(achie_id);
        dest.writeLong(relay_admin);
        dest.writeLong(app_id);
        dest.writeLong(workflow_app_id);
        dest.writeLong(teach_id);
        dest.writeLong(resource_type);
        dest.writeLong(resource_id);
        dest.writeString(username);
        // score_type is an int wedged between username and three longs, so it is written with
        // writeInt even though its neighbours use writeLong.
        dest.writeInt(score_type);
        dest.writeLong(success_flag);
        dest.writeLong(couse_id);
        dest.writeLong(course_id);
        dest.writeString(detail_url);
        dest.writeString(web_url);
        dest.writeString(webapp_detail_url);
        dest.writeString(webapp_student_detail_url);
        dest.writeString(print_student_url);
        dest.writeString(webapp_student_form_url);
        dest.writeString(student_detail_url);
        dest.writeLong(student_uid);
        dest.writeLong(is_author);
        dest.writeLong(col_type);
        dest.writeLong(modify_status);
        dest.writeLong(activity_id);
        dest.writeString(total_stat_url);
        dest.writeString(honor_list_url);
        dest.writeInt(is_active);
        // end_time is a String written between the int is_active and the long register_record_id.
        dest.writeString(end_time);
        dest.writeLong(register_record_id);
        dest.writeInt(is_advisory_admin);
        // The values from course_flag to user_token come after is_advisory_admin; they are
        // parcelled like the others even though toString leaves them out.
        dest.writeInt(course_flag);
        dest.writeInt(is_uniapp);
        dest.writeInt(register_id);
        dest.writeInt(record_id);
        dest.writeInt(prize_id);
        dest.writeString(scenes);
        dest.writeString(is_behavior);
        dest.writeString(album_id);
        dest.writeString(weixinapp_detail_id);
        dest.writeString(weixinapp_detail_url);
        // class_id is an int, written between the String weixinapp_detail_url and the String pwd.
        dest.writeInt(class_id);
        dest.writeString(pwd);
        dest.writeInt(nav_flag);
        dest.writeString(download_url);
        dest.writeString(resource_name);
        dest.writeString(face_url);
        // Final value in the sequence; a new field appended after this line must also be read
        // after user_token at the end of the Parcel constructor.
        dest.writeString(user_token);
    }

    /**
     * Rebuilds a bean by reading values in exactly the order and widths writeToParcel used.
     * Nothing is checked, so data written by a different sequence yields shifted or mixed-up
     * values instead of a clear error. The no-argument constructor is not called, so every field
     * is set only by the reads below.
     */
    public SchemeParamsBean(Parcel source) {
        // The first three ints go back into type, sub_type and status, matching the first three
        // writes.
        type = source.readInt();
        sub_type = source.readInt();
        status = source.readInt();
        // readString returns null where writeString was given null, so url and the other Strings
        // keep their null state across the parcel.
        url = source.readString();
        // Fifth slot, isAttention, read as an int to match writeInt(isAttention).
        isAttention = source.readInt();
        type_id = source.readInt();
        title = source.readString();
        self_flag = source.readInt();
        question_id = source.readString();
        mark_at = source.readString();
        format_mark_at = source.readString();
        target_type = source.readInt();
        target_id = source.readString();
        id = source.readString();
        pid = source.readString();
        puser = source.readString();
        puid = source.readString();
        acception = source.readInt();
        telephone = source.readString();
        is_admin = source.readInt();
        url1 = source.readString();
        url2 = source.readString();
        url3 = source.readString();
        section_id = source.readInt();
        name = source.readString();
        huanxin_id = source.readString();
        answer_id = source.readString();
        urls = source.readString();
        cur_index = source.readInt();
        message_status = source.readInt();
        target_sub_id = source.readString();
        price = source.readString();
        user_type = source.readInt();
        // readLong here matches writeLong(user_id); every value before it is an int or a String.
        user_id = source.readLong();
        flag = source.readInt();
        school_flag = source.readInt();
        page_type = source.readInt();
        is_sync = source.readInt();
        is_join = source.readInt();
        is_create = source.readInt();
        is_tag = source.readInt();
        array_type = source.readString();
        is_car = source.readInt();
        domain = source.readString();
        read_status = source.readInt();
        structure_id = source.readString();
        kmapping_id = source.readString();
        attendance_manage = source.readInt();
        is_verifier = source.readInt();
        is_statistician = source.readInt();
        statistic_url = source.readString();
        month_url = source.readString();
        url_exp = source.readString();
        toolbar_type = source.readInt();
        target_time = source.readString();
        student_attendance_url = source.readString();
        lesson_attendance_url = source.readString();
        second_url = source.readString();
        title2 = source.readString();
        date = source.readString();
        is_curriculum_admin = source.readInt();
        // subject_id is read as a long between two int reads, matching the write side.
        subject_id = source.readLong();
        attendance_type = source.readInt();
        time_type = source.readInt();
        create_flag = source.readInt();
        my_class_flag = source.readInt();
        record_flag = source.readInt();
        all_class_flag = source.readInt();
        all_teacher_flag = source.readInt();
        is_wealth_admin = source.readInt();
        venue_manage = source.readInt();
        venue_app_manage = source.readInt();
        stat_manage = source.readInt();
        material_manage = source.readInt();
        handel_manage = source.readInt();
        admin_manage = source.readInt();
        stat_manage_url = source.readString();
        is_approve_list = source.readInt();
        is_aprove = source.readInt();
        my_leave_list = source.readInt();
        is_statistic_admin = source.readInt();
        is_app_admin = source.readInt();
        // Seven readLong calls, adjust_type through sheet_id, in the same order as the seven
        // writeLong calls.
        adjust_type = source.readLong();
        send_uid = source.readLong();
        session_id = source.readLong();
        is_visitor_admin = source.readLong();
        enable_ic_flag = source.readLong();
        is_file_cabinet_admin = source.readLong();
        sheet_id = source.readLong();
        corr_url = source.readString();
        url_par = source.readString();
        task_id = source.readString();
        achie_id = source.readString();
        relay_admin = source.readLong();
        app_id = source.readLong();
        workflow_app_id = source.readLong();
        teach_id = source.readLong();
        resource_type = source.readLong();
        resource_id = source.readLong();
        username = source.readString();
        // score_type is read with readInt before the three readLong calls for success_flag,
        // couse_id and course_id.
        score_type = source.readInt();
        success_flag = source.readLong();
        couse_id = source.readLong();
        course_id = source.readLong();
        detail_url = source.readString();
        web_url = source.readString();
        webapp_detail_url = source.readString();
        webapp_student_detail_url = source.readString();
        print_student_url = source.readString();
        webapp_student_form_url = source.readString();
        student_detail_url = source.readString();
        student_uid = source.readLong();
        is_author = source.readLong();
        col_type = source.readLong();
        modify_status = source.readLong();
        activity_id = source.readLong();
        total_stat_url = source.readString();
        honor_list_url = source.readString();
        is_active = source.readInt();
        // end_time is read as a String between the int is_active and the long register_record_id.
        end_time = source.readString();
        register_record_id = source.readLong();
        is_advisory_admin = source.readInt();
        // The values after is_advisory_admin are read in the same order they were written,
        // starting with course_flag.
        course_flag = source.readInt();
        is_uniapp = source.readInt();
        register_id = source.readInt();
        record_id = source.readInt();
        prize_id = source.readInt();
        scenes = source.readString();
        is_behavior = source.readString();
        album_id = source.readString();
        weixinapp_detail_id = source.readString();
        weixinapp_detail_url = source.readString();
        class_id = source.readInt();
        pwd = source.readString();
        nav_flag = source.readInt();
        download_url = source.readString();
        resource_name = source.readString();
        face_url = source.readString();
        // Last read, matching the final writeString(user_token); any value written after it would
        // have to be read after this line.
        user_token = source.readString();
    }
}
