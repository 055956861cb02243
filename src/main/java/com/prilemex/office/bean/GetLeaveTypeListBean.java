package com.prilemex.office.bean;

import java.io.Serializable;

/**
 * GetLeaveTypeListBean, as the server sends it (field names are the JSON keys).
 */
public class GetLeaveTypeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String type_id;
    public String status;
    public String leave_count;
    public boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeave_count() {
        return leave_count;
    }

    public void setLeave_count(String leave_count) {
        this.leave_count = leave_count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
