/*
 * Holds one entry of a task list: the task's identity and wording, its schedule, its class, school
 * and subject context, the current user's progress and marking results, recipient counts, and
 * nested beans for resources, users, targets and statistics. It is a plain data holder. Each
 * getter returns its field as stored and each setter replaces it, with no validation, defaults or
 * derived values. Beyond the accessors, toString prints the fields on one line for logging.
 * TaskListRetBean wraps a list of these entries as its data.
 */
package com.prilemex.task.bean;

import com.base.library.bean.ResourceTypeBean;
import com.base.library.bean.UserInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.bean.TargetInfoBean;
import com.ixmeno.attach.bean.TargetUserBean;

import java.util.List;

/**
 * 任务学练评实体类
 */
public class TaskListInfoBean {
    private String name;
    private String id;
    private String type;
    private String description; // 指令中即为问题补充说明。也表示作业布置指令
    /**
     * A single nested ResourceTypeBean, separate from the attachment and images lists; any of the
     * three may be set without the others.
     */
    private ResourceTypeBean resource; // 示例资源，如这个题的示例解题资源

    private String commit_type; // 提交的类型：答案上传：test_answer , 作业提交：attachment_upload
    /**
     * start_time and end_time are strings that the bean never parses. They are not kept in step
     * with format_end_time below, which must be set separately.
     */
    private String start_time;
    private String end_time;
    private String auth_id;
    private String user_id;

    private String class_id; // 班级 ID
    private String school_id; // 学校 ID
    private String subject_id;
    private String grade_id;
    private String stage_id;
    private String version_id;
    private String category_id;// 知识树类别 ID
    private String domain;

    /**
     * Any string is accepted here; the bean does not check for the two values named in the field
     * comment.
     */
    private String flag;// public/private
    private String star;
    private String tag;
    private String visitor_nr;

    /**
     * node_id, node_src_id and project_id are stored as opaque strings; the bean neither parses
     * nor relates them.
     */
    private String node_id;
    private String node_src_id;
    private String project_id;
    private String ctime;
    private String mtime;
    /**
     * status is a String here, unlike the int status of TaskInfo, so code that copies between the
     * two needs a conversion.
     */
    private String status;
    /**
     * images and attachment stay null until set. Unlike TaskInfo.getResource_list, their getters
     * create no empty list, so callers must check for null before iterating.
     */
    private List<String> images;
    private List<AttachmentInfoBean> attachment; // 附件

    /**
     * These formatted times are filled independently of end_time and ctime; no formatting happens
     * in this class.
     */
    private String format_end_time;
    private String format_publish_time;

    /**
     * help_flag and help_user_list are set separately and the bean does not tie them together, so
     * a list may be present while the flag is 0.
     */
    private int help_flag; // 互助标志，0：不互助，1：互助

    private String subject; // 科目名称，如“语文”
    private String stage; // 学段名称，如“小学”
    private String grade; // 年级名称，如“一年级”

    private String icon_url;
    /**
     * Like the other int flags in this class, time_limit, resource_type and finish_flag read 0
     * when never set. The codes beside them treat 0 as no limit, no resource and not finished.
     */
    private int time_limit; //试题限时,0不限时，1限时
    private String time_limit_desc; // 时长描述
    private int resource_type; //0,无资源  1,有图片，2，有音频
    private int finish_flag; //0，没完成任务，1，完成任务
    /**
     * finish_time and format_finish_time are set independently of finish_flag, so a flag of 1 does
     * not mean either time is filled.
     */
    private String finish_time;
    private String format_finish_time;// 完成任务时间

    private int commit_flag;//0，没提交任务内容，1，提交了任务
    private String format_commit_time; // 提交任务时间
    /**
     * target_user, target_class and publish_to_desc are plain strings, while target further down
     * is a nested bean; nothing keeps them consistent.
     */
    private String target_user; //接收用户

    private String target_class; //接收班级
    private String publish_to_desc; // 接收作业对象

    /**
     * The counts are stored exactly as given. For a task sent to 30 users with 12 done, a
     * consistent record has answered_user_count 12 and not_answered_user_count 18. The bean,
     * however, accepts any numbers, including ones that do not add up or are negative. The same
     * holds for the scored and not scored counts.
     */
    private int received_user_count;//任务向多少人推送
    private int answered_user_count; // 已经完成任务总数
    private int not_answered_user_count; // 没有完成数
    private int scored_user_count; // 已经点评的数
    private int not_scored_user_count; // 未批阅的数
    /**
     * statistic is a separate nested bean; nothing here copies the counts above into it or from
     * it.
     */
    private MyTaskStatisticsInfoBean statistic; // 任务统计信息

    private int is_active;//0是否为开放任务，否，1,是
    /**
     * Both URLs are stored as given, with no check that they are well formed.
     */
    private String total_stat_url; //确认的统计链接
    private String honor_list_url; //合格统计链接

    /**
     * mark_score is a string, so no score is parsed or range-checked here. mark_remark_audio below
     * is a separate list that may be null.
     */
    private String mark_score; // 任务批阅成绩
    private String mark_remark; // 任务批阅建议

    /**
     * Stored as a plain string; the bean does not check it against the three values listed in its
     * comment.
     */
    private String user_task_status;// 任务tab状态，waitStart 未开始，ing 进行中，completed 已完成

    /**
     * user_info and user are two independent UserInfoBean references; setting one leaves the other
     * unchanged.
     */
    private UserInfoBean user_info;
    private UserInfoBean user;

    private List<ResourceInfoNewTBean> mark_remark_audio;
    /**
     * star_title is a nested bean kept apart from the string field star; setting one does not
     * change the other.
     */
    private TaskStarTitleBean star_title;

    /**
     * The rejection text, rejection resource and is_repluse_flag are set separately, so the flag
     * can be 1 while repulse_content is null.
     */
    private String repulse_content;//驳回内容描述
    private NewResourceInfoBean repulse_resource; //资源
    private int is_repluse_flag;//判断是否驳回任务：0,未驳回，1,已驳回

    /**
     * If never set, edit_flag and attachment_uncheck_finish_flag read 0, which their comments map
     * to hiding the edit button and to marking not finished.
     */
    private int edit_flag; // 编辑按钮显示标志，1显示 0不显示
    private int attachment_uncheck_finish_flag;//判断附件任务是否完成批阅：0,未完成批阅，1,已完成批阅

    /**
     * target and collaborativeTarget share the type TargetInfoBean but are separate fields, each
     * replaced only by its own setter.
     */
    private TargetInfoBean target;//作业的批阅对象

    private TargetInfoBean collaborativeTarget; //合作对象

    private List<TargetUserBean> help_user_list; // 互助用户列表

    public int getAnswered_user_count() {
        return answered_user_count;
    }

    /**
     * Returns the stored list reference, possibly null; changes made through it alter this bean.
     */
    public List<AttachmentInfoBean> getAttachment() {
        return attachment;
    }

    public int getAttachment_uncheck_finish_flag() {
        return attachment_uncheck_finish_flag;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public TargetInfoBean getCollaborativeTarget() {
        return collaborativeTarget;
    }

    public int getCommit_flag() {
        return commit_flag;
    }

    public String getCommit_type() {
        return commit_type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public int getEdit_flag() {
        return edit_flag;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getFinish_flag() {
        return finish_flag;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getFlag() {
        return flag;
    }

    public String getFormat_commit_time() {
        return format_commit_time;
    }

    public String getFormat_end_time() {
        return format_end_time;
    }

    public String getFormat_finish_time() {
        return format_finish_time;
    }

    public String getFormat_publish_time() {
        return format_publish_time;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public int getHelp_flag() {
        return help_flag;
    }

    /**
     * Returns the stored reference as it is, possibly null, and creates no empty default.
     */
    public List<TargetUserBean> getHelp_user_list() {
        return help_user_list;
    }

    public String getHonor_list_url() {
        return honor_list_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_active() {
        return is_active;
    }

    public int getIs_repluse_flag() {
        return is_repluse_flag;
    }

    public String getMark_remark() {
        return mark_remark;
    }

    public List<ResourceInfoNewTBean> getMark_remark_audio() {
        return mark_remark_audio;
    }

    public String getMark_score() {
        return mark_score;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getNode_src_id() {
        return node_src_id;
    }

    public int getNot_answered_user_count() {
        return not_answered_user_count;
    }

    public int getNot_scored_user_count() {
        return not_scored_user_count;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getPublish_to_desc() {
        return publish_to_desc;
    }

    public int getReceived_user_count() {
        return received_user_count;
    }

    public String getRepulse_content() {
        return repulse_content;
    }

    public NewResourceInfoBean getRepulse_resource() {
        return repulse_resource;
    }

    public ResourceTypeBean getResource() {
        return resource;
    }

    /**
     * Returns resource_type as stored; it is not derived from whether resource, images or
     * attachment are present.
     */
    public int getResource_type() {
        return resource_type;
    }

    public String getSchool_id() {
        return school_id;
    }

    public int getScored_user_count() {
        return scored_user_count;
    }

    public String getStage() {
        return stage;
    }

    public String getStage_id() {
        return stage_id;
    }

    public String getStar() {
        return star;
    }

    public TaskStarTitleBean getStar_title() {
        return star_title;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Returns the nested statistics bean as stored, possibly null; it is not built from the count
     * fields of this class.
     */
    public MyTaskStatisticsInfoBean getStatistic() {
        return statistic;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTag() {
        return tag;
    }

    public TargetInfoBean getTarget() {
        return target;
    }

    public String getTarget_class() {
        return target_class;
    }

    public String getTarget_user() {
        return target_user;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public String getTime_limit_desc() {
        return time_limit_desc;
    }

    public String getTotal_stat_url() {
        return total_stat_url;
    }

    public String getType() {
        return type;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public String getUser_task_status() {
        return user_task_status;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getVisitor_nr() {
        return visitor_nr;
    }

    public void setAnswered_user_count(int answered_user_count) {
        this.answered_user_count = answered_user_count;
    }

    /**
     * Stores the caller's list itself, not a copy, so later additions by the caller appear here;
     * null is accepted.
     */
    public void setAttachment(List<AttachmentInfoBean> attachment) {
        this.attachment = attachment;
    }

    public void setAttachment_uncheck_finish_flag(int attachment_uncheck_finish_flag) {
        this.attachment_uncheck_finish_flag = attachment_uncheck_finish_flag;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCollaborativeTarget(TargetInfoBean collaborativeTarget) {
        this.collaborativeTarget = collaborativeTarget;
    }

    public void setCommit_flag(int commit_flag) {
        this.commit_flag = commit_flag;
    }

    public void setCommit_type(String commit_type) {
        this.commit_type = commit_type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setEdit_flag(int edit_flag) {
        this.edit_flag = edit_flag;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFinish_flag(int finish_flag) {
        this.finish_flag = finish_flag;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFormat_commit_time(String format_commit_time) {
        this.format_commit_time = format_commit_time;
    }

    public void setFormat_end_time(String format_end_time) {
        this.format_end_time = format_end_time;
    }

    public void setFormat_finish_time(String format_finish_time) {
        this.format_finish_time = format_finish_time;
    }

    public void setFormat_publish_time(String format_publish_time) {
        this.format_publish_time = format_publish_time;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setHelp_flag(int help_flag) {
        this.help_flag = help_flag;
    }

    public void setHelp_user_list(List<TargetUserBean> help_user_list) {
        this.help_user_list = help_user_list;
    }

    public void setHonor_list_url(String honor_list_url) {
        this.honor_list_url = honor_list_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces images with the given reference; passing null clears it, and getImages then returns
     * null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setIs_repluse_flag(int is_repluse_flag) {
        this.is_repluse_flag = is_repluse_flag;
    }

    public void setMark_remark(String mark_remark) {
        this.mark_remark = mark_remark;
    }

    public void setMark_remark_audio(List<ResourceInfoNewTBean> mark_remark_audio) {
        this.mark_remark_audio = mark_remark_audio;
    }

    public void setMark_score(String mark_score) {
        this.mark_score = mark_score;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNode_src_id(String node_src_id) {
        this.node_src_id = node_src_id;
    }

    /**
     * Changes only this count. received_user_count and answered_user_count are left as they were,
     * so callers updating progress must set each related count themselves.
     */
    public void setNot_answered_user_count(int not_answered_user_count) {
        this.not_answered_user_count = not_answered_user_count;
    }

    public void setNot_scored_user_count(int not_scored_user_count) {
        this.not_scored_user_count = not_scored_user_count;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setPublish_to_desc(String publish_to_desc) {
        this.publish_to_desc = publish_to_desc;
    }

    /**
     * Accepts any int, including values smaller than answered_user_count; no other count is
     * recomputed.
     */
    public void setReceived_user_count(int received_user_count) {
        this.received_user_count = received_user_count;
    }

    public void setRepulse_content(String repulse_content) {
        this.repulse_content = repulse_content;
    }

    public void setRepulse_resource(NewResourceInfoBean repulse_resource) {
        this.repulse_resource = repulse_resource;
    }

    public void setResource(ResourceTypeBean resource) {
        this.resource = resource;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setScored_user_count(int scored_user_count) {
        this.scored_user_count = scored_user_count;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStar_title(TaskStarTitleBean star_title) {
        this.star_title = star_title;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatistic(MyTaskStatisticsInfoBean statistic) {
        this.statistic = statistic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Replaces only target; collaborativeTarget, which has the same type, keeps its value.
     */
    public void setTarget(TargetInfoBean target) {
        this.target = target;
    }

    public void setTarget_class(String target_class) {
        this.target_class = target_class;
    }

    public void setTarget_user(String target_user) {
        this.target_user = target_user;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public void setTime_limit_desc(String time_limit_desc) {
        this.time_limit_desc = time_limit_desc;
    }

    public void setTotal_stat_url(String total_stat_url) {
        this.total_stat_url = total_stat_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only user; user_info keeps its own value.
     */
    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setUser_task_status(String user_task_status) {
        this.user_task_status = user_task_status;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setVisitor_nr(String visitor_nr) {
        this.visitor_nr = visitor_nr;
    }

    /**
     * Builds one line that wraps string fields in single quotes and prints lists and nested beans
     * through their own toString. A null string still appears inside the quotes. So an entry with
     * name "Essay" and id unset starts as TaskListInfoBean{name='Essay', id='null', and that text
     * cannot tell a null id from the literal string "null".
     */
    @Override
    public String toString() {
        return "TaskListInfoBean{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", resource=" + resource +
                ", commit_type='" + commit_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", auth_id='" + auth_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", school_id='" + school_id + '\'' +
                ", subject_id='" + subject_id + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", stage_id='" + stage_id + '\'' +
                ", version_id='" + version_id + '\'' +
                ", category_id='" + category_id + '\'' +
                ", domain='" + domain + '\'' +
                ", flag='" + flag + '\'' +
                ", star='" + star + '\'' +
                ", tag='" + tag + '\'' +
                ", visitor_nr='" + visitor_nr + '\'' +
                ", node_id='" + node_id + '\'' +
                ", node_src_id='" + node_src_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", status='" + status + '\'' +
                ", format_end_time='" + format_end_time + '\'' +
                ", format_publish_time='" + format_publish_time + '\'' +
                ", images=" + images +
                ", attachment=" + attachment +
                ", help_flag='" + help_flag + '\'' +
                ", subject='" + subject + '\'' +
                ", stage='" + stage + '\'' +
                ", grade='" + grade + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", time_limit=" + time_limit +
                ", time_limit_desc='" + time_limit_desc + '\'' +
                ", resource_type=" + resource_type +
                ", finish_flag=" + finish_flag +
                ", finish_time='" + finish_time + '\'' +
                ", format_finish_time='" + format_finish_time + '\'' +
                ", commit_flag=" + commit_flag +
                ", format_commit_time='" + format_commit_time + '\'' +
                ", target_user='" + target_user + '\'' +
                ", target_class='" + target_class + '\'' +
                ", publish_to_desc='" + publish_to_desc + '\'' +
                ", received_user_count=" + received_user_count +
                ", answered_user_count=" + answered_user_count +
                ", not_answered_user_count=" + not_answered_user_count +
                ", scored_user_count=" + scored_user_count +
                ", not_scored_user_count=" + not_scored_user_count +
                ", statistic=" + statistic +
                ", is_active=" + is_active +
                ", total_stat_url='" + total_stat_url + '\'' +
                ", honor_list_url='" + honor_list_url + '\'' +
                ", mark_score='" + mark_score + '\'' +
                ", mark_remark='" + mark_remark + '\'' +
                ", user_task_status='" + user_task_status + '\'' +
                ", is_repluse_flag=" + is_repluse_flag +
                ", user_info=" + user_info +
                ", user=" + user +
                ", mark_remark_audio=" + mark_remark_audio +
                ", star_title=" + star_title +
                ", repulse_content='" + repulse_content + '\'' +
                ", repulse_resource=" + repulse_resource +
                ", target=" + target +
                ", help_user_list=" + help_user_list +
                ", collaborativeTarget=" + collaborativeTarget +
                '}';
    }
}
