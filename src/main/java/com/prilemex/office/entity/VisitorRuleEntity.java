package com.prilemex.office.entity;

import java.io.Serializable;

/**
 * VisitorRuleEntity, as the server sends it (field names are the JSON keys).
 */
public class VisitorRuleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int is_approve;

    public int getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }
}
