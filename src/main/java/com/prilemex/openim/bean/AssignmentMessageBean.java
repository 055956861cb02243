/*
 * Holds one assignment message as twenty-one private fields, each exposed through a getter and a
 * setter that only read or assign it, plus a toString that prints them all in declaration order.
 * No value is checked, derived or converted, so numeric fields start at 0 and strings at null
 * until set.
 */
package com.prilemex.openim.bean;

public class AssignmentMessageBean {

    /**
     * Every id in this class, msg_id and user_id included, is an int, so values above 2147483647
     * cannot be stored.
     */
    private int id;
    private String global_code;
    private String title;
    /**
     * An int code; this class defines no constants for it, so callers compare raw numbers.
     */
    private int type;
    private String description;
    private String urgency_level;
    private int user_id;
    private int school_id;
    private int department_id;
    /**
     * ctime and mtime are ints kept apart from the preformatted format_ctime string, so updating
     * one does not update the other.
     */
    private int ctime;
    private int mtime;
    /**
     * status, business_status and status_tip are three independent fields; setting status does not
     * change status_tip, so a caller that changes one must set the others itself.
     */
    private int status;
    private int section_id;
    private String format_ctime;
    private String webapp_detail_url;
    private String user_name;
    private String logo_url;
    private int msg_id;
    private String msg_content;
    private String status_tip;
    private int business_status;

    /**
     * The business_status accessors sit apart from the rest but behave the same way, with a plain
     * read and a plain assignment.
     */
    public int getBusiness_status() {return business_status;}

    public void setBusiness_status(int business_status) { this.business_status = business_status; }

    public int getCtime() {return ctime;}
    public int getDepartment_id() {return department_id;}
    public String getDescription() {return description; }
    public String getFormat_ctime() {return format_ctime;}
    public String getGlobal_code() {return global_code;}
    public int getId() {return id;}
    public String getLogo_url() {return logo_url;}
    public String getMsg_content() {return msg_content;}
    public int getMsg_id() {return msg_id;}
    public int getMtime() {return mtime;}
    public int getSchool_id() {return school_id;}
    public int getSection_id() {return section_id;}
    public int getStatus() {return status;}
    public String getStatus_tip() {return status_tip;}
    public String getTitle() {return title;}
    public int getType() {return type;}
    public String getUrgency_level() {return urgency_level;}
    public int getUser_id() {return user_id;}
    public String getUser_name() {return user_name;}
    public String getWebapp_detail_url() {return webapp_detail_url;}

    public void setCtime(int ctime) { this.ctime = ctime; }
    public void setDepartment_id(int department_id) { this.department_id = department_id; }
    public void setDescription(String description) { this.description = description; }
    public void setFormat_ctime(String format_ctime) { this.format_ctime = format_ctime; }
    public void setGlobal_code(String global_code) { this.global_code = global_code; }
    public void setId(int id) { this.id = id; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public void setMsg_content(String msg_content) { this.msg_content = msg_content; }
    public void setMsg_id(int msg_id) { this.msg_id = msg_id; }
    public void setMtime(int mtime) { this.mtime = mtime; }
    public void setSchool_id(int school_id) { this.school_id = school_id; }
    public void setSection_id(int section_id) { this.section_id = section_id; }
    public void setStatus(int status) { this.status = status; }
    public void setStatus_tip(String status_tip) { this.status_tip = status_tip; }
    public void setTitle(String title) { this.title = title; }
    public void setType(int type) { this.type = type; }
    /**
     * Setters store whatever they receive, null included, without trimming or validation.
     */
    public void setUrgency_level(String urgency_level) { this.urgency_level = urgency_level;}
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public void setUser_name(String user_name) { this.user_name = user_name;}
    public void setWebapp_detail_url(String webapp_detail_url) { this.webapp_detail_url = webapp_detail_url; }

    /**
     * Text fields print inside single quotes, so an unset one shows as 'null'; the order matches
     * the field declarations, which keeps log lines comparable across instances.
     */
    @Override
    public String toString() {
        return "AssignmentMessageBean{" +
                "id=" + id +
                ", global_code='" + global_code + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", urgency_level='" + urgency_level + '\'' +
                ", user_id=" + user_id +
                ", school_id=" + school_id +
                ", department_id=" + department_id +
                ", ctime=" + ctime +
                ", mtime=" + mtime +
                ", status=" + status +
                ", section_id=" + section_id +
                ", format_ctime='" + format_ctime + '\'' +
                ", webapp_detail_url='" + webapp_detail_url + '\'' +
                ", user_name='" + user_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", msg_id=" + msg_id +
                ", msg_content='" + msg_content + '\'' +
                ", status_tip='" + status_tip + '\'' +
                ", business_status=" + business_status +
                '}';
    }
}
