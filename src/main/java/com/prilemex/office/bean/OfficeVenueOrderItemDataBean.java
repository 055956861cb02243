/*
 * Records one entry tied to an application: the acting user as an id and a nested user bean, a
 * type, an explanation, a status, and raw and preformatted creation times. It is the element type
 * of log_person_data in OfficeVenueOrderItemDetaiBean.
 */
package com.prilemex.office.bean;

public class OfficeVenueOrderItemDataBean {

    public String id;
    /**
     * apply_id names the application as text; nothing here checks it against the bean that holds
     * this entry.
     */
    public String apply_id;
    public String user_id;
    public String type;
    public String explanation;
    public String status;
    public String ctime;
    public String mtime;
    /**
     * format_ctime is a separate display string, so changing ctime does not update it.
     */
    public String format_ctime;
    /**
     * user_data stays null until set and is not kept in step with user_id.
     */
    public OfficeVenueOrderItemUserBean user_data;

    public String getApply_id() {
        return apply_id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getFormat_ctime() {
        return format_ctime;
    }

    public String getId() {
        return id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public OfficeVenueOrderItemUserBean getUser_data() {
        return user_data;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setFormat_ctime(String format_ctime) {
        this.format_ctime = format_ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_data(OfficeVenueOrderItemUserBean user_data) {
        this.user_data = user_data;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
