/*
 * Holds one evaluation form as a plain mutable record: identity, type, owner, semester, score
 * bands, timing, counters, numeric flags, linked classes and items, and a set of detail-page
 * addresses. Every field is private and reached through a getter and setter pair named after the
 * snake_case field, such as getType_name and setType_name. No method checks or derives anything:
 * each setter stores its argument as given, and each getter returns exactly what was stored. Raw
 * timestamps and their display strings live in separate fields, so both must be set for them to
 * agree. toString prints every field for logging.
 */
package com.prilemex.teach.bean;

import com.base.library.bean.UserInfoBean;

import java.util.List;

/**
 * With no explicit constructor, the implicit no-argument one leaves every long at 0 and every
 * String, list and nested bean at null until a setter runs.
 */
public class TeachEvaluateFormMetaBean {
    /**
     * There is no sentinel for "unset", so a fresh bean reads as id 0, which nothing here tells
     * apart from a real id of 0.
     */
    private long id;  //表单id
    private String name;  //表单名称
    private String description;  //表单描述
    /**
     * type holds the numeric code and type_name its display text; neither setter updates the
     * other, so a caller changing one must change both.
     */
    private long type;  //表单类型
    private String type_name;  //表单类型名称
    /**
     * user_id and semester_id are bare ids kept beside the fuller user and semester_info objects;
     * nothing here keeps an id and its object consistent.
     */
    private long user_id;  //用户id
    private long semester_id;  //学期id
    /**
     * Holds the exact list passed to setScore, or null until then; each element is one band with a
     * conclusion and two bounds.
     */
    private List<TeachEvaluateFormScoreBean> score;  //分数线信息
    /**
     * feedback_flag and feed_flag further down are two distinct fields with their own accessors;
     * setting one leaves the other unchanged.
     */
    private long feedback_flag;  //反馈类型
    private long display_type;  //显示类型
    private long school_id;  //学校id
    /**
     * publish_time and end_time are raw numbers stored as given; nothing here checks that end_time
     * comes after publish_time.
     */
    private long publish_time;  //发布时间戳
    private long end_time;  //结束时间
    private long status;  //状态
    /**
     * The display strings are not recomputed when publish_time or end_time change, so a caller
     * updating a time must also set its formatted twin.
     */
    private String format_publish_time;  //发布时间
    private String format_end_time;  //结束时间
    private UserInfoBean user;  //发布人信息
    /**
     * items_count, feedback_count and total_count are independent stored numbers; nothing here
     * recounts them from evaluate_items or any other list, so they are only as current as the last
     * setter call.
     */
    private long items_count;  //表单题目数量
    private long feedback_count;  //表单回复数量
    private long total_count;  //表单中用户数量
    private TeachSemesterInfoBean semester_info;  //学期信息
    /**
     * This and the address fields that follow are opaque strings; none is built, checked or
     * combined with an id here.
     */
    private String web_detail_url;  //web详情链接地址
    private String webapp_detail_url;  //webapp查看表单链接地址
    private String webapp_item_detail_url;  //webapp查看单个题目内容链接地址
    private String webapp_student_detail_url;  //webapp查看单个人填写内容链接地址
    private String webapp_student_form_url;  //学生查看某个表单自己填写内容链接地址
    /**
     * Kept apart from form_value further down; nothing here derives either one from the other.
     */
    private String format_form_value;  //表单值
    /**
     * A second UserInfoBean, separate from user; setting one leaves the other untouched.
     */
    private UserInfoBean student_user;  //展示学生个人表单时对应的学生信息
    /**
     * Like score and evaluate_class, this holds the caller's list reference and stays null until
     * set.
     */
    private List<TeachEvaluateFormLinkBean> evaluate_items;  //评价项目
    private long feed_flag;  //反馈标识
    private String format_ctime;  //创建时间描述
    /**
     * user_count and wait_user_count are stored separately, so user_count 12 and wait_user_count 3
     * add up to a total_count of 15 only if whoever set them made it so; nothing here enforces
     * that.
     */
    private long user_count;  //提交反馈人数
    private long wait_user_count;  //尚未提交人数
    private long modify_flag;  //修改标识
    /**
     * is_editor and is_author are long flags, not booleans, so callers compare them against
     * numbers, and an unset bean reads 0 for both.
     */
    private long is_editor;  //是否编辑人
    private long is_author;  //是否作者标识
    private String score_desc;  //分数结果描述
    private List<TeachEvaluateFormClassBean> evaluate_class;  //关联班级信息
    /**
     * from_link_desc is text and from_link_flag its numeric counterpart; they are set
     * independently.
     */
    private String from_link_desc;  //来源入口描述
    private long from_link_flag;  //来源入口标识
    /**
     * modify_status sits beside modify_flag with no link between them in this class.
     */
    private long modify_status;  //修改状态
    private long form_type;  //表单形式
    private String form_value;  //表单内容
    /**
     * A stored count, not derived from evaluate_items or from any other field here.
     */
    private long evaluate_count;  //表单评价次数
    private String student_name;  //被评价人
    private String student_detail_url;  //学生详情链接地址

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getSemester_id() {
        return semester_id;
    }

    public List<TeachEvaluateFormScoreBean> getScore() {
        return score;
    }

    public long getFeedback_flag() {
        return feedback_flag;
    }

    public long getDisplay_type() {
        return display_type;
    }

    public long getSchool_id() {
        return school_id;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getStatus() {
        return status;
    }

    public String getFormat_publish_time() {
        return format_publish_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public long getItems_count() {
        return items_count;
    }

    public long getFeedback_count() {
        return feedback_count;
    }

    public long getTotal_count() {
        return total_count;
    }

    public TeachSemesterInfoBean getSemester_info() {
        return semester_info;
    }

    public String getWeb_detail_url() {
        return web_detail_url;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public String getWebapp_item_detail_url() {
        return webapp_item_detail_url;
    }

    public String getWebapp_student_detail_url() {
        return webapp_student_detail_url;
    }

    public String getWebapp_student_form_url() {
        return webapp_student_form_url;
    }

    public String getFormat_form_value() {
        return format_form_value;
    }

    public UserInfoBean getStudent_user() {
        return student_user;
    }

    /**
     * Returns the stored reference, possibly null, so check it before iterating; changes made
     * through it alter this bean.
     */
    public List<TeachEvaluateFormLinkBean> getEvaluate_items() {
        return evaluate_items;
    }

    public long getFeed_flag() {
        return feed_flag;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public long getUser_count() {
        return user_count;
    }

    public long getWait_user_count() {
        return wait_user_count;
    }

    public long getModify_flag() {
        return modify_flag;
    }

    public long getIs_editor() {
        return is_editor;
    }

    public long getIs_author() {
        return is_author;
    }

    public String getScore_desc() {
        return score_desc;
    }

    public List<TeachEvaluateFormClassBean> getEvaluate_class() {
        return evaluate_class;
    }

    public String getFrom_link_desc() {
        return from_link_desc;
    }

    public long getFrom_link_flag() {
        return from_link_flag;
    }

    public long getModify_status() {
        return modify_status;
    }

    public long getForm_type() {
        return form_type;
    }

    public String getForm_value() {
        return form_value;
    }

    public long getEvaluate_count() {
        return evaluate_count;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_detail_url() {
        return student_detail_url;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setSemester_id(long semester_id) {
        this.semester_id = semester_id;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setScore(List<TeachEvaluateFormScoreBean> score) {
        this.score = score;
    }

    public void setFeedback_flag(long feedback_flag) {
        this.feedback_flag = feedback_flag;
    }

    public void setDisplay_type(long display_type) {
        this.display_type = display_type;
    }

    public void setSchool_id(long school_id) {
        this.school_id = school_id;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setFormat_publish_time(String format_publish_time) {
        this.format_publish_time = format_publish_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setItems_count(long items_count) {
        this.items_count = items_count;
    }

    public void setFeedback_count(long feedback_count) {
        this.feedback_count = feedback_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    public void setSemester_info(TeachSemesterInfoBean semester_info) {
        this.semester_info = semester_info;
    }

    public void setWeb_detail_url(String web_detail_url) {
        this.web_detail_url = web_detail_url;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    public void setWebapp_item_detail_url(String webapp_item_detail_url) {
        this.webapp_item_detail_url = webapp_item_detail_url;
    }

    public void setWebapp_student_detail_url(String webapp_student_detail_url) {
        this.webapp_student_detail_url = webapp_student_detail_url;
    }

    public void setWebapp_student_form_url(String webapp_student_form_url) {
        this.webapp_student_form_url = webapp_student_form_url;
    }

    public void setFormat_form_value(String format_form_value) {
        this.format_form_value = format_form_value;
    }

    public void setStudent_user(UserInfoBean student_user) {
        this.student_user = student_user;
    }

    /**
     * Same no-copy rule as setScore: the bean and the caller share one list.
     */
    public void setEvaluate_items(List<TeachEvaluateFormLinkBean> evaluate_items) {
        this.evaluate_items = evaluate_items;
    }

    public void setFeed_flag(long feed_flag) {
        this.feed_flag = feed_flag;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setUser_count(long user_count) {
        this.user_count = user_count;
    }

    public void setWait_user_count(long wait_user_count) {
        this.wait_user_count = wait_user_count;
    }

    public void setModify_flag(long modify_flag) {
        this.modify_flag = modify_flag;
    }

    public void setIs_editor(long is_editor) {
        this.is_editor = is_editor;
    }

    public void setIs_author(long is_author) {
        this.is_author = is_author;
    }

    public void setScore_desc(String score_desc) {
        this.score_desc = score_desc;
    }

    /**
     * Same no-copy rule: the caller's list of classes is kept as is.
     */
    public void setEvaluate_class(List<TeachEvaluateFormClassBean> evaluate_class) {
        this.evaluate_class = evaluate_class;
    }

    public void setFrom_link_desc(String from_link_desc) {
        this.from_link_desc = from_link_desc;
    }

    public void setFrom_link_flag(long from_link_flag) {
        this.from_link_flag = from_link_flag;
    }

    public void setModify_status(long modify_status) {
        this.modify_status = modify_status;
    }

    public void setForm_type(long form_type) {
        this.form_type = form_type;
    }

    public void setForm_value(String form_value) {
        this.form_value = form_value;
    }

    public void setEvaluate_count(long evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public void setStudent_detail_url(String student_detail_url) {
        this.student_detail_url = student_detail_url;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers printed bare, so an unset name shows as
        // name='null'; lists and nested beans print through their own toString, so each score band
        // appears in its TeachEvaluateFormScoreBean{...} form.
        return "TeachEvaluateFormMetaBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", type=" + type +
                ", type_name='" + type_name + '\'' +
                ", user_id=" + user_id +
                ", semester_id=" + semester_id +
                ", score=" + score +
                ", feedback_flag=" + feedback_flag +
                ", display_type=" + display_type +
                ", school_id=" + school_id +
                ", publish_time=" + publish_time +
                ", end_time=" + end_time +
                ", status=" + status +
                ", format_publish_time='" + format_publish_time + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", user=" + user +
                ", items_count=" + items_count +
                ", feedback_count=" + feedback_count +
                ", total_count=" + total_count +
                ", semester_info=" + semester_info +
                ", web_detail_url='" + web_detail_url + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", webapp_item_detail_url='" + webapp_item_detail_url + '\'' +
                ", webapp_student_detail_url='" + webapp_student_detail_url + '\'' +
                ", webapp_student_form_url='" + webapp_student_form_url + '\'' +
                ", format_form_value='" + format_form_value + '\'' +
                ", student_user=" + student_user +
                ", evaluate_items=" + evaluate_items +
                ", feed_flag=" + feed_flag +
                ", format_ctime='" + format_ctime + '\'' +
                ", user_count=" + user_count +
                ", wait_user_count=" + wait_user_count +
                ", modify_flag=" + modify_flag +
                ", is_editor=" + is_editor +
                ", is_author=" + is_author +
                ", score_desc='" + score_desc + '\'' +
                ", evaluate_class=" + evaluate_class +
                ", from_link_desc='" + from_link_desc + '\'' +
                ", from_link_flag=" + from_link_flag +
                ", modify_status=" + modify_status +
                ", form_type=" + form_type +
                ", form_value='" + form_value + '\'' +
                ", evaluate_count=" + evaluate_count +
                ", student_name='" + student_name + '\'' +
                ", student_detail_url='" + student_detail_url + '\'' +
                '}';
    }
}
