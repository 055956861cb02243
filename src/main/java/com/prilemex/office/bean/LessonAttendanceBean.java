/*
 * Holds one attendance message in which every scalar value is a String, including the three class
 * counts and both times, plus a nested Msg_Resource holding four more Strings. Each of the 21
 * top-level fields has a getter and a setter that pass the value through unchanged. No field is
 * derived from another, so msg_time and format_msg_time are set independently, and so are the
 * three class counts.
 */
package com.prilemex.office.bean;

public class LessonAttendanceBean {

    /**
     * The class counts are Strings, not numbers, so arithmetic needs parsing first.
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, such as a count
     * that was never set. The same applies to need_clock_class_num and no_clock_class_num.
     */
    private String clock_class_num;
    private String ctime;
    private String domain_id;
    private String flag;
    private String format_msg_time;
    /**
     * The id is a String, unlike the long ids in the activity beans, so comparisons between ids
     * need equals; == compares references.
     */
    private String id;
    private String msg_content;
    private String msg_receipt;
    /**
     * Null until a Resource object is set. The getter returns this same object, so changes made
     * through it show up in this bean.
     */
    private Msg_Resource msg_resource;
    private String msg_subtype;
    private String msg_time;
    private String msg_title;
    private String msg_type;
    private String need_clock_class_num;
    private String no_clock_class_num;
    private String recv_type;
    private String recv_uid;
    private String send_type;
    private String send_uid;
    private String status;
    private String webapp_detail_url;

    public String getClock_class_num() {
        return clock_class_num;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getFlag() {
        return flag;
    }

    public String getFormat_msg_time() {
        return format_msg_time;
    }

    public String getId() {
        return id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_receipt() {
        return msg_receipt;
    }

    public Msg_Resource getMsg_resource() {
        return msg_resource;
    }

    public String getMsg_subtype() {
        return msg_subtype;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getNeed_clock_class_num() {
        return need_clock_class_num;
    }

    public String getNo_clock_class_num() {
        return no_clock_class_num;
    }

    public String getRecv_type() {
        return recv_type;
    }

    public String getRecv_uid() {
        return recv_uid;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public String getStatus() {
        return status;
    }

    public String getWebapp_detail_url() {
        return webapp_detail_url;
    }

    /**
     * Setters store the argument as given, including null and empty text; nothing is trimmed,
     * parsed or checked.
     */
    public void setClock_class_num(String clock_class_num) {
        this.clock_class_num = clock_class_num;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFormat_msg_time(String format_msg_time) {
        this.format_msg_time = format_msg_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public void setMsg_receipt(String msg_receipt) {
        this.msg_receipt = msg_receipt;
    }

    public void setMsg_resource(Msg_Resource msg_resource) {
        this.msg_resource = msg_resource;
    }

    public void setMsg_subtype(String msg_subtype) {
        this.msg_subtype = msg_subtype;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setNeed_clock_class_num(String need_clock_class_num) {
        this.need_clock_class_num = need_clock_class_num;
    }

    public void setNo_clock_class_num(String no_clock_class_num) {
        this.no_clock_class_num = no_clock_class_num;
    }

    public void setRecv_type(String recv_type) {
        this.recv_type = recv_type;
    }

    public void setRecv_uid(String recv_uid) {
        this.recv_uid = recv_uid;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWebapp_detail_url(String webapp_detail_url) {
        this.webapp_detail_url = webapp_detail_url;
    }

    /**
     * Declared static, so a Msg_Resource can be created on its own without an enclosing
     * LessonAttendanceBean instance.
     */
    public static class Msg_Resource {

        /**
         * All four values are private Strings with no accessors in this nested class. Only code
         * inside LessonAttendanceBean, or reflection, can reach them.
         */
        private String start_time;
        private String end_time;
        private String date;
        private String lesson_name;
    }
}
