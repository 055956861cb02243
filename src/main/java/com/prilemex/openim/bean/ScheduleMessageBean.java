/*
 * Holds nine values for one schedule message, with plain getters and setters that store and return
 * values without checks. Its domain, domain_id and domain_webapp_url have the same names and
 * String type as the fields in ScheduleDetailBean.
 */
package com.prilemex.openim.bean;

public class ScheduleMessageBean {
    private int id;
    private int msg_id;
    /**
     * msg_subtype is an int defaulting to 0 and is separate from msg_id; each setter changes only
     * its own field.
     */
    private int msg_subtype;
    private String content;
    /**
     * tip and msg are separate strings alongside content, and nothing here fills one from another.
     */
    private String tip;
    private String msg;
    private String domain;
    private String domain_id;
    private String domain_webapp_url;

    public String getContent() {
        return content;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomain_id() {
        return domain_id;
    }

    public String getDomain_webapp_url() {
        return domain_webapp_url;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public int getMsg_subtype() {
        return msg_subtype;
    }

    public String getTip() {
        return tip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomain_id(String domain_id) {
        this.domain_id = domain_id;
    }

    public void setDomain_webapp_url(String domain_webapp_url) {
        this.domain_webapp_url = domain_webapp_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_subtype(int msg_subtype) {
        this.msg_subtype = msg_subtype;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        // Prints six fields. domain, domain_id and domain_webapp_url are left out, so they never
        // appear here even when set, and a null string prints as null.
        return "ScheduleMessageBean{" +
                "id=" + id +
                ", msg_id=" + msg_id +
                ", msg_subtype=" + msg_subtype +
                ", content='" + content + '\'' +
                ", tip='" + tip + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
