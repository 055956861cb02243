/*
 * Holds one rule attached to a venue order item: its text in plain and rich form, the users,
 * school, project and node it belongs to, and several status strings. It is a plain object with no
 * serialization interface, public fields and a getter and setter for each field. Every value,
 * including the statuses and before_time, is a String, so callers compare or parse them as text.
 */
package com.prilemex.office.bean;

public class OfficeVenueOrderItemRuleBean {

    public String id;
    public String type;
    public String content;
    public String rich_content;
    public String user_id;
    /**
     * user_ids is a single String kept next to user_id; nothing here splits it into separate ids,
     * so the caller must interpret whatever it holds.
     */
    public String user_ids;
    public String school_id;
    public String project_id;
    public String node_id;
    public String format_ctime;
    public String before_time;
    public String limit_status;
    public String approve_status;
    public String auto_pass_status;
    public String before_status;
    public String time_status;
    public String detail;
    /**
     * teacher_flow_status is reached through getIs_teacher_flow and setIs_teacher_flow, whose
     * names differ from the field, so search for those accessor names when tracing where it is
     * read or written.
     */
    public String teacher_flow_status;

    /**
     * Builds a one-line dump of the fields from id to detail in declaration order, each wrapped in
     * single quotes. A null field appears as 'null': with id null and type "2" the output starts
     * id='null', type='2'.
     */
    @Override
    public String toString() {
        return "OfficeVenueOrderItemRuleBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", rich_content='" + rich_content + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_ids='" + user_ids + '\'' +
                ", school_id='" + school_id + '\'' +
                ", project_id='" + project_id + '\'' +
                ", node_id='" + node_id + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", before_time='" + before_time + '\'' +
                ", limit_status='" + limit_status + '\'' +
                ", approve_status='" + approve_status + '\'' +
                ", auto_pass_status='" + auto_pass_status + '\'' +
                ", before_status='" + before_status + '\'' +
                ", time_status='" + time_status + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }

    /**
     * Accessors hold no logic; each one returns or replaces the field reference, so null in means
     * null out.
     */
    public String getId() {
        return id;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public String getAuto_pass_status() {
        return auto_pass_status;
    }

    public String getBefore_status() {
        return before_status;
    }

    public String getBefore_time() {
        return before_time;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    /**
     * Returns teacher_flow_status despite the Is_ prefix; the value is the raw String, not a
     * boolean, so a caller must compare it as text.
     */
    public String getIs_teacher_flow() {
        return teacher_flow_status;
    }

    public String getLimit_status() {
        return limit_status;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getRich_content() {
        return rich_content;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getTime_status() {
        return time_status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public void setAuto_pass_status(String auto_pass_status) {
        this.auto_pass_status = auto_pass_status;
    }

    public void setBefore_status(String before_status) {
        this.before_status = before_status;
    }

    public void setBefore_time(String before_time) {
        this.before_time = before_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the argument into teacher_flow_status; the parameter name is_teacher_flow follows the
     * accessor, not the field.
     */
    public void setIs_teacher_flow(String is_teacher_flow) {
        this.teacher_flow_status = is_teacher_flow;
    }

    public void setLimit_status(String limit_status) {
        this.limit_status = limit_status;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setRich_content(String rich_content) {
        this.rich_content = rich_content;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setTime_status(String time_status) {
        this.time_status = time_status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }
}
