/*
 * Holds thirty values for one repair message: numeric ids, status codes and time values, plus
 * strings for text, names, links and status labels. Every field has one getter and one setter that
 * only store and return, so nothing validates the fields or relates them to each other. Unset ints
 * and the long stay 0, and unset strings stay null. toString writes all thirty into one line.
 */
package com.prilemex.openim.bean;

public class RepairMessageBean {
    /**
     * The id-style fields (id, user_id, school_id, department_id, response_user_id, and msg_id
     * further down) are all int, so the default 0 cannot be told apart from an id actually set to
     * 0.
     */
    private int id;
    private String global_code;
    private String type;
    private String reason;
    private String address;
    private String linkman;
    private String telephone;
    /**
     * urgency_level, like type and reason, is a String, so any text, including null or an empty
     * string, is accepted as is.
     */
    private String urgency_level;
    private String description;
    private int user_id;
    private int school_id;
    private int department_id;
    private int response_user_id;
    /**
     * response_time and finish_time are int, as are ctime and mtime below, while confirm_time is a
     * long. An int holds at most 2,147,483,647, so a larger value fits only in confirm_time.
     */
    private int response_time;
    private int finish_time;
    private long confirm_time;
    private String result;
    private int ctime;
    private int mtime;
    /**
     * status (int), status_name, status_tip and business_status (int) are four separate fields. No
     * code here derives one from another, so a caller updating the status must set each field it
     * needs, or they can disagree.
     */
    private int status;
    private String status_name;
    /**
     * apply_time and format_ctime are strings held apart from the numeric ctime, so changing ctime
     * leaves format_ctime untouched.
     */
    private String apply_time;
    /**
     * webapp_detail_url and logo_url are plain strings. Nothing checks that they parse as links,
     * so a caller that opens them must handle a malformed or null value.
     */
    private String webapp_detail_url;
    private String format_ctime;
    private String logo_url;
    private String user_name;
    private int msg_id;
    private String msg_content;
    private String status_tip;
    private int business_status;

    public String getAddress() {
        return address;
    }

    public String getApply_time() {
        return apply_time;
    }

    public int getBusiness_status() {
        return business_status;
    }

    /**
     * Returns a long, unlike the other time getters, which return int, so callers that mix them in
     * arithmetic get long results through widening.
     */
    public long getConfirm_time() {
        return confirm_time;
    }

    public int getCtime() {
        return ctime;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public int getId() {
        return id;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public int getMtime() {
        return mtime;
    }

    public String getReason() {
        return reason;
    }

    public int getResponse_time() {
        return response_time;
    }

    public int getResponse_user_id() {
        return response_user_id;
    }

    public String getResult() {
        return result;
    }

    public int getSchool_id() {
        return school_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getType() {
        return type;
    }

    public String getUrgency_level() {
        return urgency_level;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    /**
     * Takes a long, so an int argument widens without loss. The int setters such as setCtime
     * reject a long argument at compile time unless it is cast, and such a cast drops the high
     * bits.
     */
    public void setConfirm_time(long confirm_time) {
        this.confirm_time = confirm_time;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinish_time(int finish_time) {
        this.finish_time = finish_time;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResponse_time(int response_time) {
        this.response_time = response_time;
    }

    public void setResponse_user_id(int response_user_id) {
        this.response_user_id = response_user_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrgency_level(String urgency_level) {
        this.urgency_level = urgency_level;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, and a null string
        // prints as null. All thirty fields appear in declaration order.
        return "RepairMessageBean{" +
                "id=" + id +
                ", global_code='" + global_code + '\'' +
                ", type='" + type + '\'' +
                ", reason='" + reason + '\'' +
                ", address='" + address + '\'' +
                ", linkman='" + linkman + '\'' +
                ", telephone='" + telephone + '\'' +
                ", urgency_level='" + urgency_level + '\'' +
                ", description='" + description + '\'' +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", department_id=" + department_id +
                ", response_user_id=" + response_user_id +
                ", response_time=" + response_time +
                ", finish_time=" + finish_time +
                ", confirm_time=" + confirm_time +
                ", result='" + result + '\'' +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", apply_time='" + apply_time + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", format_ctime='" + format_ctime + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", user_name='" + user_name + '\'' +
                ", msg_id=" + msg_id +
                ", msg_content='" + msg_content + '\'' +
                ", status_tip='" + status_tip + '\'' +
                ", business_status=" + business_status +
                '}';
    }
}
