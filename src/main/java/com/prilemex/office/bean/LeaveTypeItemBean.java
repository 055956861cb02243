/*
 * Holds one leave type as an int code plus a display name. LeaveTypeSettingBean turns each of
 * these into a LeaveType entry.
 */
package com.prilemex.office.bean;

public class LeaveTypeItemBean {
    /**
     * type_id is an int, so an unset code reads as 0 rather than null.
     */
    private int type_id;
    private String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public String toString() {
        return "LeaveTypeItemBean{" +
                "type_id=" + type_id +
                ", type_name='" + type_name + '\'' +
                '}';
    }
}
