package com.prilemex.office.entity;

import java.io.Serializable;

/**
 * LeaveOtherDeployInfo, as the server sends it (field names are the JSON keys).
 */
public class LeaveOtherDeployInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String desc;
    private String is_required;
    private String param;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
